/*
 * One product found by an in-shop search, with its price, sales and points texts. All values are
 * strings, and only getters are exposed.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 店内搜索到的商品
 */
public class ShopSearchProductListVo extends BABaseVo {
	private String product_id;
	private String name;
	private String image;
	private String price;
	private String sales;
	/**
	 * is_reservation is a string rather than a boolean, so callers compare its text.
	 */
	private String is_reservation;
	private String give_points_txt;
	private String return_point_txt;

	public String getProduct_id() {
		return product_id;
	}

	public String getName() {
		return name;
	}

	public String getImage() {
		return image;
	}

	public String getPrice() {
		return price;
	}

	public String getSales() {
		return sales;
	}

	public String getIs_reservation() {
		return is_reservation;
	}

	public String getGive_points_txt() {
		return give_points_txt;
	}

	public String getReturn_point_txt() {
		return return_point_txt;
	}
}
