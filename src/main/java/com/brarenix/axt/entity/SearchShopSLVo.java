package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 搜索到的店铺
 */
public class SearchShopSLVo extends BABaseVo {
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
