package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 订单中的一件商品，及其退货、维权申请号（没有时为空）
 */
public class AllOrderListOrderProductVo extends BABaseVo {
	private String pigcms_id;
	private String product_id;
	private String name;
	private String image;
	private String sku_data;
	private String pro_price;
	private String pro_num;
	private String return_id;
	private String rights_id;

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

	public String getReturn_id() {
		return return_id;
	}

	public String getRights_id() {
		return rights_id;
	}
}
