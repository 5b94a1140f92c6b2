/*
 * One group-buy price tier: number is the group size needed, and price and discount apply at that
 * size. All are strings that callers parse.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 团购的一档价格：成团人数、价格与折扣
 */
public class GroupBuyingTuanConfigVo extends BABaseVo {
	private String item_id;
	private String number;
	private String price;
	private String discount;

	public String getItem_id() {
		return item_id;
	}

	public String getNumber() {
		return number;
	}

	public String getPrice() {
		return price;
	}

	public String getDiscount() {
		return discount;
	}
}
