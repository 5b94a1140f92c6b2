/*
 * One commission entry: the product it came from, when it was added, the amount, and a ready-made
 * status text that is shown as is.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 一笔佣金：来自哪个商品、时间、金额与状态
 */
public class ShopPersonalCenterYjmxSWLVo extends BABaseVo {
	private String product_id;
	private String add_time;
	private String amount;
	private String status_txt;

	public String getProduct_id() {
		return product_id;
	}

	public String getAdd_time() {
		return add_time;
	}

	public String getAmount() {
		return amount;
	}

	public String getStatus_txt() {
		return status_txt;
	}
}
