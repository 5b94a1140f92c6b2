package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;
import java.util.List;

/**
 * 店铺动态（更多动态列表）
 */
public class ShopDetailArticleListVo extends BABaseVo {
	private String pigcms_id;
	private String store_id;
	private String shop_name;
	private String shop_logo;
	private String title;
	private String desc;
	private String product_name;
	private String product_image;
	private String time;
	private String collect;
	private String mycollected;
	private List<String> images_arr;

	public String getPigcms_id() {
		return pigcms_id;
	}

	public String getStore_id() {
		return store_id;
	}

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

	public String getProduct_name() {
		return product_name;
	}

	public String getProduct_image() {
		return product_image;
	}

	public String getTime() {
		return time;
	}

	public String getCollect() {
		return collect;
	}

	public String getMycollected() {
		return mycollected;
	}

	public void setMycollected(String mycollected) {
		this.mycollected = mycollected;
	}

	public List<String> getImages_arr() {
		return images_arr;
	}
}
