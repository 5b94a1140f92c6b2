/*
 * A saved shipping address. It holds province, city and area both as codes and as display text,
 * plus the street, zip code and the is_default flag. Only the three _txt fields have setters, so
 * display names can be filled in or replaced in place while the codes keep what was received.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 收货地址：省市区代码与名称、详细地址、邮编
 */
public class OrderPayUserAddressVo extends BABaseVo {
	private String address_id;
	private String name;
	private String tel;
	/**
	 * These fields hold codes, and the matching _txt fields hold names. Keep the two sets in step
	 * whenever either one changes.
	 */
	private String province;
	private String city;
	private String area;
	private String province_txt;
	private String city_txt;
	private String area_txt;
	private String address;
	private String zipcode;
	private String is_default;

	public String getAddress_id() {
		return address_id;
	}

	public String getName() {
		return name;
	}

	public String getTel() {
		return tel;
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

	public String getProvince_txt() {
		return province_txt;
	}

	public void setProvince_txt(String province_txt) {
		this.province_txt = province_txt;
	}

	public String getCity_txt() {
		return city_txt;
	}

	public void setCity_txt(String city_txt) {
		this.city_txt = city_txt;
	}

	public String getArea_txt() {
		return area_txt;
	}

	public void setArea_txt(String area_txt) {
		this.area_txt = area_txt;
	}

	public String getAddress() {
		return address;
	}

	public String getZipcode() {
		return zipcode;
	}

	public String getIs_default() {
		return is_default;
	}
}
