/*
 * Keeps app-wide mutable state in static fields shared by the whole process: the WeChat API
 * handle, location, login flags, payment account settings and the user's profile fields.
 */
package com.brarenix.axt.constants;

import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

public class Constant {

	/**
	 * Stays null until other code assigns it, so callers must check before use.
	 */
	public static IWXAPI msgApi;

	public static String personalCenterUrl = "";

	/**
	 * Longitude and latitude start at zero until a location is stored.
	 */
	public static double lontitude = 0;

	public static double latitude = 0;

	public static String area = "";

	public static boolean hasUserSecurity = false;

	public static boolean isLogin = false;

	public static String DIY_FX_NAME;
	public static String DIY_FX_SELLER_NAME;

	// 商户PID
	public static final String PID = "";
	// 商户收款账号
	public static final String TARGET_ID = "";
	// 商户私钥，pkcs8格式
	public static final String RSA_PRIVATE = "";
	// 商户私钥，pkcs8格式
	public static final String RSA2_PRIVATE = "";

	public static final String APPID = "YOUR_ALIPAY_APP_ID";
	
	// 微信账号信息
	public static String WEIXINAPPID = "YOUR_WECHAT_APP_ID";
	public static String WEIXINAppSecret = "YOUR_WECHAT_APP_SECRET";

	public static String WxAppID = "YOUR_WECHAT_APP_ID";
	public static String WxMchID = "YOUR_WECHAT_MCH_ID";
	public static String WxAppSecret = "YOUR_WECHAT_PAY_SECRET";

	public static String payReturnUrl = "";

	/**
	 * Starts empty; pairs of URL and title added here last for the life of the process.
	 */
	public static Map<String, String> url_title = new HashMap<String, String>();

	public static String openid = "";
	public static String sex = "0";
	public static String province = "";
	public static String city = "";

	public static boolean canTransparent = false;
}
