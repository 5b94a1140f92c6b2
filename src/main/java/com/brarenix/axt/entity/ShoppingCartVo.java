/*
 * One shop's cart: the shop's id, name and logo, plus its lines in cart_list. The list is never
 * initialized here, so it may be null.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;
import java.util.List;

/**
 * 一个店铺的购物车
 */
public class ShoppingCartVo extends BABaseVo {
	private String store_id;
	private String store_name;
	private String logo;
	private List<ShoppingCartListVo> cart_list;

	public String getStore_id() {
		return store_id;
	}

	public String getStore_name() {
		return store_name;
	}

	public String getLogo() {
		return logo;
	}

	public List<ShoppingCartListVo> getCart_list() {
		return cart_list;
	}
}
