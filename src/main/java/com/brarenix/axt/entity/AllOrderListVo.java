/*
 * One page of orders. next_page is kept as the raw string received, and callers decide from it
 * whether to request another page.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;
import java.util.List;

/**
 * 我的订单：一页订单
 */
public class AllOrderListVo extends BABaseVo {
	private List<AllOrderListOrderListVo> order_list;
	private String next_page;

	public List<AllOrderListOrderListVo> getOrder_list() {
		return order_list;
	}

	public String getNext_page() {
		return next_page;
	}
}
