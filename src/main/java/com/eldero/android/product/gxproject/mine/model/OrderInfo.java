/*
 * Holds one appointment. All 15 values are fixed by the constructor, and there are no setters.
 * Only title, date, startTime and endTime have getters, so the other eleven fields are set but
 * never read through this class.
 */
package com.eldero.android.product.gxproject.mine.model;

/**
 * One appointment of getrecordGZGA.do ("我的预约"). date is the appointment day in ms, startTime and
 * endTime the time slot.
 */
public class OrderInfo {

    private String fwdtCode;
    private String status;
    private String startTime;
    private String idCard;
    /**
     * A primitive long, so the date is never null. The time slot fields, by contrast, are Strings
     * shown as given.
     */
    private long date;
    private String title;
    private String endTime;
    private String busiNo;
    private String deptId;
    private String itemCode;
    private String phone;
    private String bizName;
    private String deptName;
    private String bizId;
    private String fwdtName;

    /**
     * Fourteen of the fifteen parameters are Strings in a fixed order, with date the fifth and the
     * only long. Swapping two String arguments still compiles, so callers must follow this order
     * exactly.
     */
    public OrderInfo(String fwdtCode, String status, String startTime, String idCard, long date, String title,
                     String endTime, String busiNo, String deptId, String itemCode, String phone, String bizName,
                     String deptName, String bizId, String fwdtName) {
        this.fwdtCode = fwdtCode;
        this.status = status;
        this.startTime = startTime;
        this.idCard = idCard;
        this.date = date;
        this.title = title;
        this.endTime = endTime;
        this.busiNo = busiNo;
        this.deptId = deptId;
        this.itemCode = itemCode;
        this.phone = phone;
        this.bizName = bizName;
        this.deptName = deptName;
        this.bizId = bizId;
        this.fwdtName = fwdtName;
    }

    public String getTitle() {
        return title;
    }

    public long getDate() {
        return date;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
