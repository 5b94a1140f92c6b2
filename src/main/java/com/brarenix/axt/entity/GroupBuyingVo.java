/*
 * Shop group-buy page: the category list and the group buys of the chosen category. Each list has
 * no default and stays null when the response omits it.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;
import java.util.List;

/**
 * 店铺团购首页：分类，与所选分类（group_id）下的团购
 */
public class GroupBuyingVo extends BABaseVo {
	private List<GroupBuyingProductGroupListVo> product_group_list;
	private List<GroupBuyingTuanListVo> tuan_list;

	public List<GroupBuyingProductGroupListVo> getProduct_group_list() {
		return product_group_list;
	}

	public List<GroupBuyingTuanListVo> getTuan_list() {
		return tuan_list;
	}
}
