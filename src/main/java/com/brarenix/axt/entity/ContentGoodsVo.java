/*
 * One shop decoration module. field_type decides which other field carries its content:
 * product_list for goods, coupon_list for coupon, article_list for article and special_list for
 * special_navigation. A field that a type does not use has no default and stays null, so callers
 * must check field_type before they read a list.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;
import java.util.ArrayList;
import java.util.List;

/**
 * 店铺装修模块：field_type 为 notice（公告）、goods（商品）、food（点餐列表）、coupon（优惠券）、article（动态）、search（店内搜索）或 special_navigation（专题导航）
 */
public class ContentGoodsVo extends BABaseVo {
	private String field_type;
	private String content;
	private String show_title;
	private String price;
	private String buy_btn;
	private List<ContentGoodsGroupListVo> product_list;
	private List<ShopPersonalCenterYhqCLVo> coupon_list;
	private List<ContentArticleActivityArrVo> article_list;
	/**
	 * Declared as ArrayList rather than List, so its getter returns the concrete type.
	 */
	private ArrayList<SpecialNavigationDetailsProductListVo> special_list;

	public String getField_type() {
		return field_type;
	}

	public String getContent() {
		return content;
	}

	public String getShow_title() {
		return show_title;
	}

	public String getPrice() {
		return price;
	}

	public String getBuy_btn() {
		return buy_btn;
	}

	public List<ContentGoodsGroupListVo> getProduct_list() {
		return product_list;
	}

	public List<ShopPersonalCenterYhqCLVo> getCoupon_list() {
		return coupon_list;
	}

	public List<ContentArticleActivityArrVo> getArticle_list() {
		return article_list;
	}

	public ArrayList<SpecialNavigationDetailsProductListVo> getSpecial_list() {
		return special_list;
	}
}
