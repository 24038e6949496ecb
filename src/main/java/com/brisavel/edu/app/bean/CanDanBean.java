/*
 * A mutable holder pairing a curriculum id with a menu label and a selection flag.
 */
package com.brisavel.edu.app.bean;

public class CanDanBean {
	private String curriculumId;
	private String menuName;
	/**
	 * Starts false unless the three-argument constructor sets it; setSelect is the only other
	 * writer.
	 */
	private boolean isSelect=false; 
	
	public CanDanBean() {
		super();
	}
	
	public CanDanBean(String curriculumId, String menuName, boolean isSelect) {
		super();
		this.curriculumId = curriculumId;
		this.menuName = menuName;
		this.isSelect = isSelect;
	}

	public String getCurriculumId() {
		return curriculumId;
	}
	public void setCurriculumId(String curriculumId) {
		this.curriculumId = curriculumId;
	}
	public String getMenuName() {
		return menuName;
	}
	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}
	public boolean isSelect() {
		return isSelect;
	}
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

}
