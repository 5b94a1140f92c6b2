/*
 * Shop home page: store id, name, logo, intro, collect flag and count, cart_number, has_physical
 * and the decoration modules. Only is_collect and collect have setters, so collecting or
 * uncollecting can update both in place. Set them together so the flag and the count stay
 * consistent.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;
import java.util.List;

/**
 * 店铺首页：店铺信息、购物车件数与装修模块
 */
public class ShopDetailsVo extends BABaseVo {
	private String store_id;
	private String name;
	private String logo;
	private String intro;
	private String is_collect;
	private String collect;
	private String cart_number;
	private String has_physical;
	/**
	 * Modules keep the order received, and each module's field_type decides how it is shown.
	 */
	private List<ContentGoodsVo> modules;

	public String getStore_id() {
		return store_id;
	}

	public String getName() {
		return name;
	}

	public String getLogo() {
		return logo;
	}

	public String getIntro() {
		return intro;
	}

	public String getIs_collect() {
		return is_collect;
	}

	public void setIs_collect(String is_collect) {
		this.is_collect = is_collect;
	}

	public String getCollect() {
		return collect;
	}

	public void setCollect(String collect) {
		this.collect = collect;
	}

	public String getCart_number() {
		return cart_number;
	}

	public String getHas_physical() {
		return has_physical;
	}

	public List<ContentGoodsVo> getModules() {
		return modules;
	}
}
