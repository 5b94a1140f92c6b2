/*
 * Result of the WeChat login, holding only the session url string.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 微信登录返回：会话地址
 */
public class LoginVo extends BABaseVo {
	private String url;

	public String getUrl() {
		return url;
	}
}
