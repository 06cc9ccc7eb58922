/*
 * Serializable theme record carrying a name, code, icon URL, user type, numeric id and a selection
 * flag. Being serializable lets it travel as the THEME extra that MatterListActivity hands to
 * GXMatterFragment. Only name, code, iconUrl and selected can be read back here, while userType
 * and iid are set-only.
 */
package com.eldero.android.product.gxproject.matter.model;

import java.io.Serializable;

public class MatterTheme implements Serializable {

	public MatterTheme(){
		
	}
	
	public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * Writes the same selected field that isSelected() reads.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    
    public void setIid(int iid){
        this.iid = iid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
    
    public void setUserType(String userType) {
        this.userType = userType;
    }


    public boolean isSelected(){
        return selected;
    }
    
    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
	
	
    /**
     * name, code and userType start as null until set, unlike iconUrl, which starts as "".
     */
    private String name;
    private String code;
    private String userType;
    private String iconUrl = "";
    /**
     * A new theme starts unselected.
     */
    private boolean selected = false;
    private int iid;


}
