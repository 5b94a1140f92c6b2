/*
 * The product behind a group buy: id, name, image URL, price, sales count and info text. Numeric
 * values such as price and sales stay strings and must be parsed before use in arithmetic.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 团购的商品
 */
public class GroupBuyingTuanProductVo extends BABaseVo {
	private String product_id;
	private String name;
	private String image;
	private String price;
	private String sales;
	private String info;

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

	public String getInfo() {
		return info;
	}
}
