/*
 * Group-buy detail combining the product, the group buy's time and rules, and one
 * GroupBuyingTuanConfigVo for each price tier, in the order received.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;
import java.util.List;

/**
 * 团购详情：商品、团购与各档价格
 */
public class GroupBuyingDetailsVo extends BABaseVo {
	private GroupBuyingTuanProductVo product;
	private GroupBuyingTuanVo tuan;
	private List<GroupBuyingTuanConfigVo> tuan_config_list;

	public GroupBuyingTuanProductVo getProduct() {
		return product;
	}

	public GroupBuyingTuanVo getTuan() {
		return tuan;
	}

	public List<GroupBuyingTuanConfigVo> getTuan_config_list() {
		return tuan_config_list;
	}
}
