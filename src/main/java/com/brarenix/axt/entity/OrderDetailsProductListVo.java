/*
 * A product line on an order: the record id pigcms_id, product id, name, image, chosen sku_data,
 * unit price and count. AllOrderListOrderProductVo extends this class and OrderPayVo lists it, so
 * adding a field here changes both.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 订单详情中的商品
 */
public class OrderDetailsProductListVo extends BABaseVo {
	private String pigcms_id;
	private String product_id;
	private String name;
	private String image;
	private String sku_data;
	private String pro_price;
	private String pro_num;

	public String getPigcms_id() {
		return pigcms_id;
	}

	public String getProduct_id() {
		return product_id;
	}

	public String getName() {
		return name;
	}

	public String getImage() {
		return image;
	}

	public String getSku_data() {
		return sku_data;
	}

	public String getPro_price() {
		return pro_price;
	}

	public String getPro_num() {
		return pro_num;
	}
}
