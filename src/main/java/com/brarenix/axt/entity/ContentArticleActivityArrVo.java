/*
 * A shop article with its poster image, name, time, picture list and collect state. Only collect
 * and mycollected have setters, so the collect count and whether the current user has collected it
 * can be changed in place, while every other field stays as received. ShopDetailArticleListVo
 * inherits all of this.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;
import java.util.List;

/**
 * 店铺动态（文章）
 */
public class ContentArticleActivityArrVo extends BABaseVo {
	private String pigcms_id;
	private String store_id;
	private String product_image;
	private String product_name;
	private String time;
	private String collect;
	private String mycollected;
	private List<String> picture_list;

	public String getPigcms_id() {
		return pigcms_id;
	}

	public String getStore_id() {
		return store_id;
	}

	public String getProduct_image() {
		return product_image;
	}

	public String getProduct_name() {
		return product_name;
	}

	public String getTime() {
		return time;
	}

	public String getCollect() {
		return collect;
	}

	public void setCollect(String collect) {
		this.collect = collect;
	}

	public String getMycollected() {
		return mycollected;
	}

	public void setMycollected(String mycollected) {
		this.mycollected = mycollected;
	}

	public List<String> getPicture_list() {
		return picture_list;
	}
}
