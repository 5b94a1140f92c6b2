/*
 * One liked product in a shop's member center, with its add_time kept as received text.
 */
package com.brarenix.axt.entity.membercenter;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 会员中心里我喜欢的商品
 */
public class ShopPersonalCenterProductListVo extends BABaseVo {
	private String product_id;
	private String name;
	private String image;
	private String add_time;

	public String getProduct_id() {
		return product_id;
	}

	public String getName() {
		return name;
	}

	public String getImage() {
		return image;
	}

	public String getAdd_time() {
		return add_time;
	}
}
