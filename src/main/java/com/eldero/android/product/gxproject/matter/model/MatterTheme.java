package com.eldero.android.product.gxproject.matter.model;

import java.io.Serializable;

/**
 * Serializable because MatterListActivity.start puts it into an Intent extra and initView reads it
 * back with getSerializableExtra.
 */
public class MatterTheme implements Serializable {

	public MatterTheme(){
		
	}
	
	public String getPrimaryColor() {
        return primaryColor;
    }

    public void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
    }
    
    /**
     * The setter is named setDark, but it writes the same isDark field that isDark() reads.
     */
    public void setDark(boolean isDark) {
        this.isDark = isDark;
    }
    
    public void setStyleId(int styleId){
        this.styleId = styleId;
    }

    public String getAccentColor() {
        return accentColor;
    }

    public void setAccentColor(String accentColor) {
        this.accentColor = accentColor;
    }
    
    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }


    public boolean isDark(){
        return isDark;
    }
    
    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }
	
	
    /**
     * The colour fields start as null until set, unlike fontName, which starts as "".
     */
    private String primaryColor;
    private String accentColor;
    private String textColor;
    private String fontName = "";
    private boolean isDark = false;
    private int styleId;


}
