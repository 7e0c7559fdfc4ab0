/*
 * Holds a name and two int image ids (selectImgId, imgId), all set in the constructor and exposed
 * through getters and setters; nothing is checked, so values are stored exactly as given.
 */
package com.vellalor.main.bean;

public class HomeTabBean {
	String name;
	int selectImgId;
	int imgId;
	
	public HomeTabBean(String name, int selectImgId, int imgId) {
		super();
		this.name = name;
		this.selectImgId = selectImgId;
		this.imgId = imgId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getSelectImgId() {
		return selectImgId;
	}
	public void setSelectImgId(int selectImgId) {
		this.selectImgId = selectImgId;
	}
	public int getImgId() {
		return imgId;
	}
	public void setImgId(int imgId) {
		this.imgId = imgId;
	}
	
}
