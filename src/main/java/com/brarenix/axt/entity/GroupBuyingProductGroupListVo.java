/*
 * A group-buy category: the group_id used to filter by it, and its display name.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 团购分类
 */
public class GroupBuyingProductGroupListVo extends BABaseVo {
	private String group_id;
	private String group_name;

	public String getGroup_id() {
		return group_id;
	}

	public String getGroup_name() {
		return group_name;
	}
}
