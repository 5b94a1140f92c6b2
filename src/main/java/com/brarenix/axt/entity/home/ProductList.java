/*
 * Basic product summary with its id, owning store, image and price. ProductNearbyList extends it
 * with juli.
 */
package com.brarenix.axt.entity.home;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 默认商品
 */
public class ProductList extends BABaseVo {
	private String product_id;
	private String name;
	private String store_id;
	private String image;
	private String price;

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
}
