/*
 * A collected shop: its store id, name, logo URL, and the time it was added to the collection.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 收藏的店铺
 */
public class PersonalCenterWdscSLVo extends BABaseVo {
	private String store_id;
	private String name;
	private String logo;
	private String add_time;

	public String getStore_id() {
		return store_id;
	}

	public String getName() {
		return name;
	}

	public String getLogo() {
		return logo;
	}

	public String getAdd_time() {
		return add_time;
	}
}
