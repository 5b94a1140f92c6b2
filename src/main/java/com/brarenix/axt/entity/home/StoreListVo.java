/*
 * Basic store summary. ShopStoreNearbyVo01 extends it, and ShopStoreFragment shows intro only when
 * juli is null.
 */
package com.brarenix.axt.entity.home;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 默认店铺
 */
public class StoreListVo extends BABaseVo {
	private String store_id;
	private String name;
	private String logo;
	private String intro;

	public String getStore_id() {
		return store_id;
	}

	public String getName() {
		return name;
	}

	public String getLogo() {
		return logo;
	}

	public String getIntro() {
		return intro;
	}
}
