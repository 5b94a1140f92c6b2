/*
 * Personal center payload made of three nested parts: User for profile and balances, CreditSetting
 * for the platform credit name and switch, and a cash-open flag. Flags are strings, so callers
 * compare their text.
 */
package com.brarenix.axt.entity.personalcenter;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 个人中心：用户、积分设置、平台余额开关
 */
public class PersonalCenterVo extends BABaseVo {
	private User user;
	private CreditSetting credit_setting;
	private String is_platform_cash_open;

	public User getUser() {
		return user;
	}

	public CreditSetting getCredit_setting() {
		return credit_setting;
	}

	public String getIs_platform_cash_open() {
		return is_platform_cash_open;
	}

	/**
	 * Profile and balance figures. point_balance, point_gift and cash are all strings.
	 */
	public static class User extends BABaseVo {
		private String avatar;
		private String nickname;
		private String point_balance;
		private String point_gift;
		private String cash;

		public String getAvatar() {
			return avatar;
		}

		public String getNickname() {
			return nickname;
		}

		public String getPoint_balance() {
			return point_balance;
		}

		public String getPoint_gift() {
			return point_gift;
		}

		public String getCash() {
			return cash;
		}
	}

	/**
	 * Platform credit settings. platform_credit_open is a string flag paired with its display
	 * name.
	 */
	public static class CreditSetting extends BABaseVo {
		private String platform_credit_name;
		private String platform_credit_open;

		public String getPlatform_credit_name() {
			return platform_credit_name;
		}

		public String getPlatform_credit_open() {
			return platform_credit_open;
		}
	}
}
