/*
 * ProductList plus a juli string. Every other field is inherited.
 */
package com.brarenix.axt.entity.homenearbyproduct;

import com.brarenix.axt.entity.home.ProductList;

/**
 * 附近商品：商品与距离
 */
public class ProductNearbyList extends ProductList {
	private String juli;

	public String getJuli() {
		return juli;
	}
}
