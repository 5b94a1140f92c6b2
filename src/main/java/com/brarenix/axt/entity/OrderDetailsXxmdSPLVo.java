/*
 * An offline store: id, name, images, address, phone and business hours. images is a single
 * string, not a list like the picture fields elsewhere.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 线下门店
 */
public class OrderDetailsXxmdSPLVo extends BABaseVo {
	private String pigcms_id;
	private String name;
	private String images;
	private String address;
	private String tel;
	private String business_hours;

	public String getPigcms_id() {
		return pigcms_id;
	}

	public String getName() {
		return name;
	}

	public String getImages() {
		return images;
	}

	public String getAddress() {
		return address;
	}

	public String getTel() {
		return tel;
	}

	public String getBusiness_hours() {
		return business_hours;
	}
}
