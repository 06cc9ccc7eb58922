/*
 * Mutable holder for one class. All four fields are Strings, and none is checked. The no-argument
 * constructor leaves every field null until the setters run.
 */
package com.eldero.android.product.component.subscribe.bean;

/**
 * A subscription class of bookcatesdimension.do, cached in the "subscribeclassify" table.
 */
public class SubscribeClassifyBean {

    private String classid;
    private String classname;
    /**
     * Held as text. Any ordering by it must parse it first, because string order puts "10" before
     * "2".
     */
    private String orderid;
    /**
     * The colour is kept exactly as received, with no parsing or validation here.
     */
    private String classbgcolor;

    public SubscribeClassifyBean() {
    }

    /**
     * The parameters are all Strings in a fixed order, so swapping two of them still compiles.
     */
    public SubscribeClassifyBean(String classid, String classname, String orderid, String classbgcolor) {
        this.classid = classid;
        this.classname = classname;
        this.orderid = orderid;
        this.classbgcolor = classbgcolor;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getClassbgcolor() {
        return classbgcolor;
    }

    public void setClassbgcolor(String classbgcolor) {
        this.classbgcolor = classbgcolor;
    }
}
