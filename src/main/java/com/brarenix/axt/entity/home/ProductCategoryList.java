/*
 * Category node that nests itself through cat_list, forming a tree.
 */
package com.brarenix.axt.entity.home;

import com.brarenix.axt.entity.base.BABaseVo;
import java.util.List;

/**
 * 商品分类：热门分类，或分类树中的一级分类及其子分类
 */
public class ProductCategoryList extends BABaseVo {
	private String cat_id;
	private String cat_name;
	private String cat_pic;
	/**
	 * ClassifyFragment lists the top-level nodes on the left and shows a node's cat_list in its
	 * grid. A null cat_list gives an empty grid there.
	 */
	private List<ProductCategoryList> cat_list;

	public String getCat_id() {
		return cat_id;
	}

	public String getCat_name() {
		return cat_name;
	}

	public String getCat_pic() {
		return cat_pic;
	}

	public List<ProductCategoryList> getCat_list() {
		return cat_list;
	}
}
