/*
 * One cart line.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 购物车中的一件商品：pro_num 为数量，quantity 为库存，chooseStatue 为选中状态
 */
public class ShoppingCartListVo extends BABaseVo {
	private String pigcms_id;
	private String product_id;
	private String sku_id;
	private String name;
	private String image;
	private String pro_price;
	private String pro_num;
	private String quantity;
	private String chooseStatue;

	public String getPigcms_id() {
		return pigcms_id;
	}

	public String getProduct_id() {
		return product_id;
	}

	public String getSku_id() {
		return sku_id;
	}

	public String getName() {
		return name;
	}

	public String getImage() {
		return image;
	}

	public String getPro_price() {
		return pro_price;
	}

	public String getPro_num() {
		return pro_num;
	}

	/**
	 * pro_num and chooseStatue are the only fields with setters, so a line's count and its
	 * selection can change locally while everything else stays as received.
	 */
	public void setPro_num(String pro_num) {
		this.pro_num = pro_num;
	}

	/**
	 * quantity is a separate field from pro_num, so any limit on the count has to be enforced by
	 * callers.
	 */
	public String getQuantity() {
		return quantity;
	}

	public String getChooseStatue() {
		return chooseStatue;
	}

	public void setChooseStatue(String chooseStatue) {
		this.chooseStatue = chooseStatue;
	}
}
