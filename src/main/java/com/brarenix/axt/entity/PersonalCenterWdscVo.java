/*
 * My collections in one response: the collected shops and the collected products, as two separate
 * lists.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;
import java.util.List;

/**
 * 我的收藏：店铺与商品
 */
public class PersonalCenterWdscVo extends BABaseVo {
	private List<PersonalCenterWdscSLVo> store_list;
	private List<PersonalCenterWdscPLVo> product_list;

	public List<PersonalCenterWdscSLVo> getStore_list() {
		return store_list;
	}

	public List<PersonalCenterWdscPLVo> getProduct_list() {
		return product_list;
	}
}
