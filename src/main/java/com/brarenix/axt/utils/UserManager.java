/*
 * Holds one shared instance, created when the class loads; setCookies replaces its cookie list by
 * reference.
 */
package com.brarenix.axt.utils;

import org.apache.http.cookie.Cookie;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前登录用户的会话 Cookie
 */
public class UserManager {

	private static final UserManager instance = new UserManager();

	private List<Cookie> cookies = new ArrayList<Cookie>();

	public static UserManager getInstance() {
		return instance;
	}

	public void setCookies(List<Cookie> cookies) {
		this.cookies = cookies;
	}
}
