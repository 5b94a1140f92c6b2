/*
 * One batch of a user's coupons in a shop: coupon_list holds the records, and next_page is kept
 * exactly as received, as a string.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;
import java.util.List;

/**
 * 我在店铺的优惠券（全部、未使用、已使用）
 */
public class ShopPersonalCenterYhqVo extends BABaseVo {
	private List<ShopPersonalCenterYhqCLVo> coupon_list;
	private String next_page;

	public List<ShopPersonalCenterYhqCLVo> getCoupon_list() {
		return coupon_list;
	}

	public String getNext_page() {
		return next_page;
	}
}
