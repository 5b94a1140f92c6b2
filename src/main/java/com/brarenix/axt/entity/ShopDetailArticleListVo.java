/*
 * An article in the full article list: every field of ContentArticleActivityArrVo, including its
 * collect setters, plus shop name and logo, title, description and images_arr.
 */
package com.brarenix.axt.entity;

import java.util.List;

/**
 * 店铺动态（更多动态列表）：动态本身，加上店铺名称与标志、标题、内容与附图
 */
public class ShopDetailArticleListVo extends ContentArticleActivityArrVo {
	private String shop_name;
	private String shop_logo;
	private String title;
	private String desc;
	private List<String> images_arr;

	public String getShop_name() {
		return shop_name;
	}

	public String getShop_logo() {
		return shop_logo;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public List<String> getImages_arr() {
		return images_arr;
	}
}
