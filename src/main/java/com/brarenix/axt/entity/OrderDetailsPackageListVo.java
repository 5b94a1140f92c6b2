/*
 * One parcel of an order: the carrier name for display, the carrier code and the tracking number.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 订单的一个包裹：快递公司与单号
 */
public class OrderDetailsPackageListVo extends BABaseVo {
	private String express_company;
	private String express_code;
	private String express_no;

	public String getExpress_company() {
		return express_company;
	}

	public String getExpress_code() {
		return express_code;
	}

	public String getExpress_no() {
		return express_no;
	}
}
