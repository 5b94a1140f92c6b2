/*
 * Holds one static xUtils HttpUtils client, so every APPRestClient instance returns the same
 * object.
 */
package com.brarenix.axt.utils.service;

import com.lidroid.xutils.HttpUtils;

/**
 * 全应用共用一个 HTTP 客户端，登录后的会话 Cookie 随之带上
 */
public class APPRestClient {

	private static final HttpUtils client = new HttpUtils();

	public HttpUtils getHttpClient() {
		return client;
	}
}
