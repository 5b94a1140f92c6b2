/*
 * One page of shop search results, each shop a SearchShopSLVo, plus next_page as the raw string
 * received.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;
import java.util.List;

/**
 * 店铺搜索结果
 */
public class SearchShopVo extends BABaseVo {
	private List<SearchShopSLVo> store_list;
	private String next_page;

	public List<SearchShopSLVo> getStore_list() {
		return store_list;
	}

	public String getNext_page() {
		return next_page;
	}
}
