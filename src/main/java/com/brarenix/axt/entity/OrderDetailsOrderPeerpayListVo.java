/*
 * One pay-on-behalf record: the payer's name and the amount paid, both strings.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 代付记录
 */
public class OrderDetailsOrderPeerpayListVo extends BABaseVo {
	private String name;
	private String money;

	public String getName() {
		return name;
	}

	public String getMoney() {
		return money;
	}
}
