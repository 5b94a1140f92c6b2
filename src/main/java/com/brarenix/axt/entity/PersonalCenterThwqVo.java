/*
 * One return or rights request as listed for the user: order number, product name, image, price,
 * count, type_txt, reason, contact phone, status and add time. status is the raw code and
 * status_txt is its ready display text, so keep both in step if either changes.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 一次退货或维权申请
 */
public class PersonalCenterThwqVo extends BABaseVo {
	private String pigcms_id;
	private String order_no;
	private String product_name;
	private String image;
	private String price;
	private String pro_num;
	private String type_txt;
	private String reason;
	private String phone;
	private String status;
	private String status_txt;
	private String add_time;

	public String getPigcms_id() {
		return pigcms_id;
	}

	public String getOrder_no() {
		return order_no;
	}

	public String getProduct_name() {
		return product_name;
	}

	public String getImage() {
		return image;
	}

	public String getPrice() {
		return price;
	}

	public String getPro_num() {
		return pro_num;
	}

	public String getType_txt() {
		return type_txt;
	}

	public String getReason() {
		return reason;
	}

	public String getPhone() {
		return phone;
	}

	public String getStatus() {
		return status;
	}

	public String getStatus_txt() {
		return status_txt;
	}

	public String getAdd_time() {
		return add_time;
	}
}
