/*
 * One group buy in a list, with image, description and market price. config_1 holds a single tier,
 * the lowest, so the list can show its discount and group size without fetching every tier.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 一个团购：图片、说明、市场价，与最低一档（折扣、成团人数）
 */
public class GroupBuyingTuanListVo extends BABaseVo {
	private String tuan_id;
	private String image;
	private String description;
	private String price;
	private GroupBuyingTuanConfigVo config_1;

	public String getTuan_id() {
		return tuan_id;
	}

	public String getImage() {
		return image;
	}

	public String getDescription() {
		return description;
	}

	public String getPrice() {
		return price;
	}

	public GroupBuyingTuanConfigVo getConfig_1() {
		return config_1;
	}
}
