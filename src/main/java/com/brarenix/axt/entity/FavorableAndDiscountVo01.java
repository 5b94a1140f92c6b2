/*
 * One page of products for the discount, category and search lists. next_page is kept as the raw
 * string received.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;
import java.util.List;

/**
 * 商品列表（特惠、折扣、分类与搜索结果）
 */
public class FavorableAndDiscountVo01 extends BABaseVo {
	private List<FavorableAndDiscountVo02> product_list;
	private String next_page;

	public List<FavorableAndDiscountVo02> getProduct_list() {
		return product_list;
	}

	public String getNext_page() {
		return next_page;
	}
}
