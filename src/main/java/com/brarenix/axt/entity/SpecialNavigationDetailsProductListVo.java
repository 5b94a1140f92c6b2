/*
 * One product in a special navigation, with its name, price and collect count.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 专题导航中的商品：名称、价格、喜欢人数与图片
 */
public class SpecialNavigationDetailsProductListVo extends BABaseVo {
	private String product_id;
	private String name;
	private String price;
	private String collect;
	/**
	 * pic_list is an array, so one product can carry several image addresses.
	 */
	private String[] pic_list;

	public String getProduct_id() {
		return product_id;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getCollect() {
		return collect;
	}

	public String[] getPic_list() {
		return pic_list;
	}
}
