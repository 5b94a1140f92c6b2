/*
 * Holds a single list of OrderDetailsXxmdSPLVo entries, stored by reference through its setter and
 * null until set.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

import java.util.List;

public class OrderDetailsXxmdVo extends BABaseVo {
	private List<OrderDetailsXxmdSPLVo> store_physical_list;

	public List<OrderDetailsXxmdSPLVo> getStore_physical_list() {
		return store_physical_list;
	}

	public void setStore_physical_list(List<OrderDetailsXxmdSPLVo> store_physical_list) {
		this.store_physical_list = store_physical_list;
	}
}
