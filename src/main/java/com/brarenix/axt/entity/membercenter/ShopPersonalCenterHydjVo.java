/*
 * Member level page for one shop: the user's point total and current degree_name as strings, plus
 * the list of degree entries offered.
 */
package com.brarenix.axt.entity.membercenter;

import com.brarenix.axt.entity.base.BABaseVo;
import com.brarenix.axt.entity.ShopPersonalCenterUserDegreeListVo;
import java.util.List;

/**
 * 会员等级页：我的积分与等级、可兑换的等级
 */
public class ShopPersonalCenterHydjVo extends BABaseVo {
	private String point;
	private String degree_name;
	private List<ShopPersonalCenterUserDegreeListVo> degree_list;

	public String getPoint() {
		return point;
	}

	public String getDegree_name() {
		return degree_name;
	}

	public List<ShopPersonalCenterUserDegreeListVo> getDegree_list() {
		return degree_list;
	}
}
