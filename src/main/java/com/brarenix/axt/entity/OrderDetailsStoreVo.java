/*
 * The store an order belongs to: its id and its name.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 订单所属店铺
 */
public class OrderDetailsStoreVo extends BABaseVo {
	private String store_id;
	private String name;

	public String getStore_id() {
		return store_id;
	}

	public String getName() {
		return name;
	}
}
