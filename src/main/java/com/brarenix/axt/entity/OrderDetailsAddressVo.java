/*
 * Shipping address on an order: recipient, phone, province, city, area and street address. These
 * are kept as separate strings, so a full address must be assembled from them.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 收货地址
 */
public class OrderDetailsAddressVo extends BABaseVo {
	private String address_user;
	private String address_tel;
	private String province;
	private String city;
	private String area;
	private String address;

	public String getAddress_user() {
		return address_user;
	}

	public String getAddress_tel() {
		return address_tel;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getArea() {
		return area;
	}

	public String getAddress() {
		return address;
	}
}
