/*
 * Membership card wrapper whose only field is user.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 我的会员卡：二维码、头像、昵称、积分
 */
public class PersonalCenterWdhykVo extends BABaseVo {
	private User user;

	public User getUser() {
		return user;
	}

	/**
	 * The card owner: ewm, avatar URL, nickname, and point_balance, which is the points total
	 * shown on the card.
	 */
	public static class User extends BABaseVo {
		private String ewm;
		private String avatar;
		private String nickname;
		private String point_balance;

		public String getEwm() {
			return ewm;
		}

		public String getAvatar() {
			return avatar;
		}

		public String getNickname() {
			return nickname;
		}

		public String getPoint_balance() {
			return point_balance;
		}
	}
}
