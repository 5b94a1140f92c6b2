/*
 * A listed product from ProductList, plus its original price kept as a string.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.home.ProductList;

/**
 * 特惠与折扣商品：商品与原价
 */
public class FavorableAndDiscountVo02 extends ProductList {
	private String original_price;

	public String getOriginal_price() {
		return original_price;
	}
}
