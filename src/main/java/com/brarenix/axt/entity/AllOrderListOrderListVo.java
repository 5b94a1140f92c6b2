/*
 * One order in the order list: ids, status, total, an offline flag and its products, all kept as
 * strings as received, so callers must parse numbers such as total themselves.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;
import java.util.List;

/**
 * 订单列表中的一张订单
 */
public class AllOrderListOrderListVo extends BABaseVo {
	private String order_id;
	private String order_no_txt;
	private String store_id;
	private String status;
	private String total;
	private String is_offline;
	/**
	 * The field has no default and stays null unless filled; each entry also carries return and
	 * rights request ids.
	 */
	private List<AllOrderListOrderProductVo> order_product_list;

	public String getOrder_id() {
		return order_id;
	}

	public String getOrder_no_txt() {
		return order_no_txt;
	}

	public String getStore_id() {
		return store_id;
	}

	public String getStatus() {
		return status;
	}

	public String getTotal() {
		return total;
	}

	public String getIs_offline() {
		return is_offline;
	}

	public List<AllOrderListOrderProductVo> getOrder_product_list() {
		return order_product_list;
	}
}
