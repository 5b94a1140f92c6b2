package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 特惠与折扣商品
 */
public class FavorableAndDiscountVo02 extends BABaseVo {
	private String product_id;
	private String name;
	private String store_id;
	private String image;
	private String price;
	private String original_price;

	public String getProduct_id() {
		return product_id;
	}

	public String getName() {
		return name;
	}

	public String getStore_id() {
		return store_id;
	}

	public String getImage() {
		return image;
	}

	public String getPrice() {
		return price;
	}

	public String getOriginal_price() {
		return original_price;
	}
}
