/*
 * Titled group of stores. ShopStoreFragment uses each element as one category row, or only the
 * first element's store_list for the recommend and nearby lists.
 */
package com.brarenix.axt.entity.homenearbyshop;

import com.brarenix.axt.entity.base.BABaseVo;
import java.util.List;

/**
 * 店铺列表（附近、推荐，或一个特色类目下的店铺）
 */
public class ShopStoreNearbyVoAll extends BABaseVo {
	private String name;
	private List<ShopStoreNearbyVo01> store_list;

	public String getName() {
		return name;
	}

	public List<ShopStoreNearbyVo01> getStore_list() {
		return store_list;
	}
}
