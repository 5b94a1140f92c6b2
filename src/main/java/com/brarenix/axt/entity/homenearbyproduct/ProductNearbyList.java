package com.brarenix.axt.entity.homenearbyproduct;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 附近商品
 */
public class ProductNearbyList extends BABaseVo {
	private String product_id;
	private String name;
	private String store_id;
	private String image;
	private String price;
	private String juli;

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

	public String getJuli() {
		return juli;
	}
}
