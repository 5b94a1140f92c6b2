package com.brarenix.axt.entity.homenearbyshop;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 附近店铺
 */
public class ShopStoreNearbyVo01 extends BABaseVo {
	private String store_id;
	private String name;
	private String logo;
	private String intro;
	private String juli;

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

	public String getJuli() {
		return juli;
	}
}
