/*
 * StoreListVo plus juli. ShopStoreFragment shows juli in place of intro when it is present.
 */
package com.brarenix.axt.entity.homenearbyshop;

import com.brarenix.axt.entity.home.StoreListVo;

/**
 * 附近店铺：店铺与距离
 */
public class ShopStoreNearbyVo01 extends StoreListVo {
	private String juli;

	public String getJuli() {
		return juli;
	}
}
