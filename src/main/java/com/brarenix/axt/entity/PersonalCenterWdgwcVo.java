/*
 * My cart: store_cart is the current shop's cart and store_cart_list holds the other shops' carts,
 * each a ShoppingCartVo.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;
import java.util.List;

/**
 * 我的购物车：当前店铺与其他店铺
 */
public class PersonalCenterWdgwcVo extends BABaseVo {
	private ShoppingCartVo store_cart;
	private List<PersonalCenterWdgwcSCLVo> store_cart_list;

	public ShoppingCartVo getStore_cart() {
		return store_cart;
	}

	public List<PersonalCenterWdgwcSCLVo> getStore_cart_list() {
		return store_cart_list;
	}
}
