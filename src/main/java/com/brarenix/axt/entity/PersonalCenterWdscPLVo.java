/*
 * A collected product: product and store ids, name, image, price and add_time. store_id is kept
 * beside product_id, so the product's shop is known without another lookup.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 收藏的商品
 */
public class PersonalCenterWdscPLVo extends BABaseVo {
	private String product_id;
	private String store_id;
	private String name;
	private String image;
	private String price;
	private String add_time;

	public String getProduct_id() {
		return product_id;
	}

	public String getStore_id() {
		return store_id;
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

	public String getAdd_time() {
		return add_time;
	}
}
