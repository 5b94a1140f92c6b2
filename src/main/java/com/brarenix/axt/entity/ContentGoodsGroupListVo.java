/*
 * A product inside a shop module, with id, name, image URL and price. All are strings as received,
 * so price must be parsed before any arithmetic.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 店铺模块中的商品
 */
public class ContentGoodsGroupListVo extends BABaseVo {
	private String product_id;
	private String name;
	private String image;
	private String price;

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
}
