/*
 * One purchasable variant of a product: the sku_id to order it by, its name, its own price and its
 * quantity in stock.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 商品规格：名称、价格、库存
 */
public class ProductDetailsSkuVo extends BABaseVo {
	private String sku_id;
	private String name;
	private String price;
	private String quantity;

	public String getSku_id() {
		return sku_id;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getQuantity() {
		return quantity;
	}
}
