package com.zalnetec.photo.editor.effectsfree;

/**
 * One row of the settings screen's app list: title, full description and image resource.
 */
public class Userbean {

	private String title, full_des;
	private int img;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFull_des() {
		return full_des;
	}

	public void setFull_des(String full_des) {
		this.full_des = full_des;
	}

	public int getImg() {
		return img;
	}

	public void setImg(int img) {
		this.img = img;
	}
}
