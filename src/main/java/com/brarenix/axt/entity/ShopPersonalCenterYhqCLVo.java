/*
 * Read-only record of one coupon in a shop. Amounts, the spending threshold, start and end times,
 * remaining count and the use flag all arrive as strings, so a caller must parse them before doing
 * arithmetic or comparing dates.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 优惠券：面额、使用门槛、有效期、剩余数量
 */
public class ShopPersonalCenterYhqCLVo extends BABaseVo {
	private String coupon_id;
	private String store_id;
	private String name;
	private String cname;
	/**
	 * face_money and limit_money are both text, so checking whether an order reaches the threshold
	 * means parsing both values first.
	 */
	private String face_money;
	private String limit_money;
	private String start_time;
	private String end_time;
	private String desc;
	private String number;
	private String is_use;

	public String getCoupon_id() {
		return coupon_id;
	}

	public String getStore_id() {
		return store_id;
	}

	public String getName() {
		return name;
	}

	public String getCname() {
		return cname;
	}

	public String getFace_money() {
		return face_money;
	}

	public String getLimit_money() {
		return limit_money;
	}

	public String getStart_time() {
		return start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getDesc() {
		return desc;
	}

	public String getNumber() {
		return number;
	}

	public String getIs_use() {
		return is_use;
	}
}
