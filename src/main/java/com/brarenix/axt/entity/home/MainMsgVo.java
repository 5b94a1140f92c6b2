/*
 * Aggregate of all home page sections, each held as its own list: banners, navigation, shortcuts,
 * articles, categories, activities, stores and products.
 */
package com.brarenix.axt.entity.home;

import com.brarenix.axt.entity.base.BABaseVo;
import com.brarenix.axt.entity.ContentArticleActivityArrVo;
import java.util.List;

/**
 * 首页数据
 */
public class MainMsgVo extends BABaseVo {
	/**
	 * adver_list and slider_nav_list share SliderNavListVo, so ads and navigation entries have the
	 * same shape of name, url and pic.
	 */
	private List<SliderNavListVo> adver_list;
	private List<SliderNavListVo> slider_nav_list;
	private List<SliderActList> slider_act_list;
	private List<ContentArticleActivityArrVo> article_list;
	private List<ProductCategoryList> product_category_list;
	private String my_url;
	/**
	 * activity_list and activity_recommend_list share one entry type. Like every list here they
	 * have no initializer and can be null.
	 */
	private List<ActivityRecommendListVo> activity_list;
	private List<StoreListVo> store_list;
	private List<ActivityRecommendListVo> activity_recommend_list;
	private List<ProductList> product_list;

	public List<SliderNavListVo> getAdver_list() {
		return adver_list;
	}

	public List<SliderNavListVo> getSlider_nav_list() {
		return slider_nav_list;
	}

	public List<SliderActList> getSlider_act_list() {
		return slider_act_list;
	}

	public List<ContentArticleActivityArrVo> getArticle_list() {
		return article_list;
	}

	public List<ProductCategoryList> getProduct_category_list() {
		return product_category_list;
	}

	public String getMy_url() {
		return my_url;
	}

	public List<ActivityRecommendListVo> getActivity_list() {
		return activity_list;
	}

	public List<StoreListVo> getStore_list() {
		return store_list;
	}

	public List<ActivityRecommendListVo> getActivity_recommend_list() {
		return activity_recommend_list;
	}

	public List<ProductList> getProduct_list() {
		return product_list;
	}
}
