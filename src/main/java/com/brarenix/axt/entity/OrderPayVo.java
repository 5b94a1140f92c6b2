/*
 * Everything checkout needs in one response: the order, the store, the default address, the
 * products, the coupons the user can apply, points data with credit settings, and pickup stores.
 * No nested object or list has a default, so any part the response omits is null and must be
 * checked before use.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;
import java.util.List;

/**
 * 结算：订单、店铺、默认地址、商品、可用优惠券与积分、自提门店
 */
public class OrderPayVo extends BABaseVo {
	private OrderPayOrderVo order;
	private OrderPayStoreVo store;
	private OrderPayUserAddressVo user_address;
	/**
	 * This reuses the order-detail product type, so the same fields describe a line before and
	 * after the order is placed.
	 */
	private List<OrderDetailsProductListVo> product_list;
	private List<OrderPayUserCouponListVo> user_coupon_list;
	private OrderPayPointsDataVo points_data;
	private OrderPayCreditSettingVo credit_setting;
	private List<OrderPaySelffetchListVo> selffetch_list;

	public OrderPayOrderVo getOrder() {
		return order;
	}

	public OrderPayStoreVo getStore() {
		return store;
	}

	public OrderPayUserAddressVo getUser_address() {
		return user_address;
	}

	public List<OrderDetailsProductListVo> getProduct_list() {
		return product_list;
	}

	public List<OrderPayUserCouponListVo> getUser_coupon_list() {
		return user_coupon_list;
	}

	public OrderPayPointsDataVo getPoints_data() {
		return points_data;
	}

	public OrderPayCreditSettingVo getCredit_setting() {
		return credit_setting;
	}

	public List<OrderPaySelffetchListVo> getSelffetch_list() {
		return selffetch_list;
	}
}
