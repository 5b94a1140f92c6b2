/*
 * The user's profile inside one shop: store name, avatar, nickname, points and degree. It also
 * holds the liked products shown in the member center.
 */
package com.brarenix.axt.entity.membercenter;

import com.brarenix.axt.entity.base.BABaseVo;
import java.util.List;

/**
 * 我在一个店铺的会员中心
 */
public class ShopPersonalCenterVo extends BABaseVo {
	private String store_name;
	private String avatar;
	private String nickname;
	private String point;
	private String degree_name;
	private List<ShopPersonalCenterProductListVo> product_list;

	public String getStore_name() {
		return store_name;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPoint() {
		return point;
	}

	public String getDegree_name() {
		return degree_name;
	}

	public List<ShopPersonalCenterProductListVo> getProduct_list() {
		return product_list;
	}
}
