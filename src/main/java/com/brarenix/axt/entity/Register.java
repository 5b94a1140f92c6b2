/*
 * Registration options: is_used_sms tells whether SMS verification is on, and user_type_list gives
 * the user types to choose from.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

import java.util.List;

/**
 * 短信开关与可选的用户类型
 */
public class Register extends BABaseVo {
	private String is_used_sms;
	private List<UserTypeListBean> user_type_list;

	public String getIs_used_sms() {
		return is_used_sms;
	}

	public List<UserTypeListBean> getUser_type_list() {
		return user_type_list;
	}

	/**
	 * One selectable user type; is_default marks the default choice.
	 */
	public static class UserTypeListBean extends BABaseVo {
		private String pigcms_id;
		private String name;
		private String is_default;

		public String getPigcms_id() {
			return pigcms_id;
		}

		public String getName() {
			return name;
		}

		public String getIs_default() {
			return is_default;
		}
	}
}
