/*
 * An order-list product: the order-detail product fields, plus the ids of any return or rights
 * request on it.
 */
package com.brarenix.axt.entity;

/**
 * 订单列表中的一件商品，及其退货、维权申请号（没有时为空）
 */
public class AllOrderListOrderProductVo extends OrderDetailsProductListVo {
	private String return_id;
	private String rights_id;

	public String getReturn_id() {
		return return_id;
	}

	public String getRights_id() {
		return rights_id;
	}
}
