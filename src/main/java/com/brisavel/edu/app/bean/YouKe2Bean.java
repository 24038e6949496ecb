/*
 * Holds one selectable option made of five values: tehui, moneys, a selection flag, yearTwo and
 * years. Its only constructor takes all five, so a caller must supply every value up front and can
 * change them afterwards through the setters.
 */
package com.brisavel.edu.app.bean;

public class YouKe2Bean {

    private String tehui;
    private String moneys;
    /**
     * Read through isSelect() and written through setSelect(), so the bean property is "select".
     */
    private boolean isSelect;
    private String yearTwo;
    private String years;

    public YouKe2Bean(String tehui, String moneys, boolean isSelect, String yearTwo, String years) {
        this.tehui = tehui;
        this.moneys = moneys;
        this.isSelect = isSelect;
        this.yearTwo = yearTwo;
        this.years = years;
    }

    public String getTehui() {
        return tehui;
    }

    public void setTehui(String tehui) {
        this.tehui = tehui;
    }

    public String getMoneys() {
        return moneys;
    }

    public void setMoneys(String moneys) {
        this.moneys = moneys;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getYearTwo() {
        return yearTwo;
    }

    public void setYearTwo(String yearTwo) {
        this.yearTwo = yearTwo;
    }

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }
}
