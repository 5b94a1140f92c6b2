/*
 * Carries store fields for pay confirmation as plain strings with one getter and setter each;
 * nothing is checked or derived, and each value is null until set.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 功能：订单支付-显示确认支付-订单信息-商家
 */

public class OrderPayStoreVo extends BABaseVo {

	private String store_id;
	/**
	 * open_logistics and buyer_selffetch are text flags rather than booleans, so callers compare
	 * their values; neither depends on the other.
	 */
	private String open_logistics;
	private String buyer_selffetch;
	private String name;
	private String top_supplier_id;
	
	public String getStore_id() {
		return store_id;
	}
	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}
	public String getOpen_logistics() {
		return open_logistics;
	}
	public void setOpen_logistics(String open_logistics) {
		this.open_logistics = open_logistics;
	}
	public String getBuyer_selffetch() {
		return buyer_selffetch;
	}
	public void setBuyer_selffetch(String buyer_selffetch) {
		this.buyer_selffetch = buyer_selffetch;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTop_supplier_id() {
		return top_supplier_id;
	}
	public void setTop_supplier_id(String top_supplier_id) {
		this.top_supplier_id = top_supplier_id;
	}
}
