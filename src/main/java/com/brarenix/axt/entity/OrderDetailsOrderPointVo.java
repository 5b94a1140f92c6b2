/*
 * Points redeemed for cash on an order: how many points were used, and the money they cover.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 积分抵现
 */
public class OrderDetailsOrderPointVo extends BABaseVo {
	private String point;
	private String money;

	public String getPoint() {
		return point;
	}

	public String getMoney() {
		return money;
	}
}
