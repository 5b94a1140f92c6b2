/*
 * The user's group-buy promotion: nickname, target, invite and order counts, commission earned, a
 * promote_url to share and a qrcode image. All are raw strings, so counts and commission must be
 * parsed before any arithmetic.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 拼团推广：我的推广链接、二维码与成绩
 */
public class PersonalCenterPttgVo extends BABaseVo {
	private String nickname;
	private String target;
	private String invite_count;
	private String order_count;
	private String commission;
	private String promote_url;
	private String qrcode;

	public String getNickname() {
		return nickname;
	}

	public String getTarget() {
		return target;
	}

	public String getInvite_count() {
		return invite_count;
	}

	public String getOrder_count() {
		return order_count;
	}

	public String getCommission() {
		return commission;
	}

	public String getPromote_url() {
		return promote_url;
	}

	public String getQrcode() {
		return qrcode;
	}
}
