package com.brarenix.axt.entity;

/**
 * 其他店铺的购物车
 */
public class PersonalCenterWdgwcSCLVo extends ShoppingCartVo {
}
