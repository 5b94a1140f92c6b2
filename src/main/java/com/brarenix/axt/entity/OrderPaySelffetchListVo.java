/*
 * A store where the buyer can pick up the order: id, name, logo URL, address, description and
 * phone. OrderPayVo holds a list of these for checkout.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 可自提的门店
 */
public class OrderPaySelffetchListVo extends BABaseVo {
	private String pigcms_id;
	private String name;
	private String logo;
	private String address;
	private String desc;
	private String tel;

	public String getPigcms_id() {
		return pigcms_id;
	}

	public String getName() {
		return name;
	}

	public String getLogo() {
		return logo;
	}

	public String getAddress() {
		return address;
	}

	public String getDesc() {
		return desc;
	}

	public String getTel() {
		return tel;
	}
}
