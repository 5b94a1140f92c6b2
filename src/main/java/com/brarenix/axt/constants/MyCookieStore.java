/*
 * Shares an Apache HTTP cookie store, one cookie and a callback URL across the process.
 */
package com.brarenix.axt.constants;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

public class MyCookieStore {

	public static CookieStore cookieStore = null;

	public static Cookie cookie = null;

	public static String callBackUrl = "";
}
