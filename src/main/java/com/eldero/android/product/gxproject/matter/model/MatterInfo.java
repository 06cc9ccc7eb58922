/*
 * Serializable holder for one matter's display fields, such as title, summary, icon, date, url and
 * source, which lets it be put into Intents or bundles. Only title, depCode and checked can be
 * read back through this class. checked starts false until setChecked changes it.
 */
package com.eldero.android.product.gxproject.matter.model;

import java.io.Serializable;

public class MatterInfo implements Serializable {

    private String title;
    private String subtitle;
    private String tag;
    private String summary;
    private String icon;
    private String date;
    private String source;
    private String author;
    private String url;
    private String depCode;
    private boolean checked = false;
    private int sortOrder;
    

	public String getTitle() {
		return title;
	}

	/**
	 * Stores the sort position as given, with no range check.
	 */
	public void setSortOrder(int sortOrder){
		this.sortOrder = sortOrder;
	}  

	public void setTitle(String title) {
		this.title = title;
	}


	public void setChecked(boolean checked) {
		this.checked = checked;
	}


	public String getDepCode() {
		return depCode;
	}
	
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}  
	public boolean isChecked() {
		return checked;
	}

	public void setUrl(String url){
		this.url = url;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setDepCode(String depCode) {
		this.depCode = depCode;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
