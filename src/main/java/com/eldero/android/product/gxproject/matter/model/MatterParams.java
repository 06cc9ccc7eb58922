/*
 * Holds a matter's name, contact and office details as strings, and every field starts as an empty
 * string. Each setter other than setName maps an input that StringUtils.isEmpty reports empty, and
 * the literal text "null", to an empty string, and stores anything else unchanged. Getters return
 * the stored value directly, so callers can display them without replacing that placeholder text
 * themselves.
 */
package com.eldero.android.product.gxproject.matter.model;

import com.eldero.android.complat.utils.StringUtils;

public class MatterParams {

	public MatterParams(){
		
	}
	
    public String getMatterName() {
        return matterName;
    }

    /**
     * Unlike the other setters, this one stores the argument unchanged, so name can hold null or
     * the text "null".
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getAgency() {
        return agency;
    }

    /**
     * For example, "null" becomes "" and "Passport renewal" is kept as written. The parameter is
     * overwritten locally before the single assignment to the field.
     */
    public void setMatterName(String matterName) {
    	if(StringUtils.isEmpty(matterName)){
            this.matterName = "";
    	}else{
    		// The comparison is exact and case-sensitive, so "NULL" or " null" are stored as
    		// written.
    		if(matterName.equals("null")){
        		matterName = "";
        	}
            this.matterName = matterName;
    	}
    }

    public String getPhone() {
        return phone;
    }
    public void setAgency(String agency) {
    	if(StringUtils.isEmpty(agency)){
            this.agency = "";
    	}else{
    		if(agency.equals("null")){
        		agency = "";
        	}
            this.agency = agency;
    	}
    }

    public String getAddress() {
        return address;
    }
    public void setPhone(String phone) {
    	if(StringUtils.isEmpty(phone)){
            this.phone = "";
    	}else{
    		if(phone.equals("null")){
        		phone = "";
        	}
            this.phone = phone;
    	}
    }
    public String getTime() {
        return time;
    }
    public void setAddress(String address) {
    	if(StringUtils.isEmpty(address)){
            this.address = "";
    	}else{
    		if(address.equals("null")){
        		address = "";
        	}
            this.address = address;
    	}
      
    }

    public String getType() {
        return type;
    }
    public void setTime(String time) {
    	if(StringUtils.isEmpty(time)){
            this.time = "";
    	}else{
    		if(time.equals("null")){
        		time = "";
        	}
            this.time = time;
    	}
    }
    
	public String getMatterCode() {
		return matterCode;
	}
	
	public void setType(String type) {
	    	if(StringUtils.isEmpty(type)){
	            this.type = "";
	    	}else{
	    		if(type.equals("null")){
	        		type = "";
	        	}
	            this.type = type;
	    	}
 
	     }

	public String getDepartment() {
		return department;
	}

	/**
	 * The setters from here on follow the same rule. email, website, fax, zipCode, remark, status,
	 * level and region have no getters in this class.
	 */
	public void setEmail(String email) {
		if(StringUtils.isEmpty(email)){
			this.email = "";
		}else{
			if(email.equals("null")){
				email = "";
			}
			this.email = email;
		}
	}

	public void setWebsite(String website) {
		if(StringUtils.isEmpty(website)){
			this.website = "";
		}else{
			if(website.equals("null")){
				website = "";
			}
			this.website = website;
		}
	}

	public void setFax(String fax) {
		if(StringUtils.isEmpty(fax)){
			this.fax = "";
		}else{
			if(fax.equals("null")){
				fax = "";
			}
			this.fax = fax;
		}
	}

	public void setZipCode(String zipCode) {
		if(StringUtils.isEmpty(zipCode)){
			this.zipCode = "";
		}else{
			if(zipCode.equals("null")){
				zipCode = "";
			}
			this.zipCode = zipCode;
		}
	}

	public void setRemark(String remark) {
		if(StringUtils.isEmpty(remark)){
			this.remark = "";
		}else{
			if(remark.equals("null")){
				remark = "";
			}
			this.remark = remark;
		}
	}

	public void setStatus(String status) {
		if(StringUtils.isEmpty(status)){
			this.status = "";
		}else{
			if(status.equals("null")){
				status = "";
			}
			this.status = status;
		}
	}

	public void setLevel(String level) {
		if(StringUtils.isEmpty(level)){
			this.level = "";
		}else{
			if(level.equals("null")){
				level = "";
			}
			this.level = level;
		}
	}

	public void setRegion(String region) {
		if(StringUtils.isEmpty(region)){
			this.region = "";
		}else{
			if(region.equals("null")){
				region = "";
			}
			this.region = region;
		}
	}

	public void setMatterCode(String matterCode) {
		if(StringUtils.isEmpty(matterCode)){
			this.matterCode = "";
		}else{
			if(matterCode.equals("null")){
				matterCode = "";
			}
			this.matterCode = matterCode;
		}
	}

	public void setDepartment(String department) {
		if(StringUtils.isEmpty(department)){
			this.department = "";
		}else{
			if(department.equals("null")){
				department = "";
			}
			this.department = department;
		}
	}
	

	/**
	 * Because every field defaults to "", a getter called before its setter returns an empty
	 * string rather than null.
	 */
	private String name = "";

	private String matterName = "";

	private String agency = "";

	private String phone = "";

	private String address = "";

	private String time = "";
	
	private String type = "";
	
	private String department = "";
	
	private String email = "";
	
	private String website = "";
	
	private String fax = "";
	
	private String zipCode = "";
	
	private String remark = "";
	
	private String status = "";
	
	private String level = "";
	
	private String region = "";
	
	private String matterCode = "";

	/**
	 * code has neither a getter nor a setter here, so it keeps this default.
	 */
	private String code = "";

}
