/*
 * One membership level: id, logo, name, points needed, degree_month as the number of valid months,
 * and discount. is_discount is kept as its own flag beside discount. All values are strings that
 * callers must parse.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 会员等级：名称、所需积分、有效月数、折扣
 */
public class ShopPersonalCenterUserDegreeListVo extends BABaseVo {
	private String degree_id;
	private String degree_logo;
	private String degree_month;
	private String discount;
	private String is_discount;
	private String name;
	private String point;

	public String getDegree_id() {
		return degree_id;
	}

	public String getDegree_logo() {
		return degree_logo;
	}

	public String getDegree_month() {
		return degree_month;
	}

	public String getDiscount() {
		return discount;
	}

	public String getIs_discount() {
		return is_discount;
	}

	public String getName() {
		return name;
	}

	public String getPoint() {
		return point;
	}
}
