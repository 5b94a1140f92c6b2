/*
 * Sends form-encoded POST requests through the client shared by APPRestClient and hands the raw
 * response body to XuRequestCallback.dispatch, which parses it and picks the callback. Transport
 * failures skip parsing and go straight to onFailure.
 */
package com.brarenix.axt.utils.okhttp;

import android.content.Context;

import com.brarenix.axt.utils.Logs;
import com.brarenix.axt.utils.okhttp.callback.XuRequestCallback;
import com.brarenix.axt.utils.service.APPRestClient;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 表单 POST 请求，结果按 err_code 分发给 XuRequestCallback。与全应用共用同一客户端（会话 Cookie、代理设置）。
 */
public class HttpUtils {

	/**
	 * Created eagerly when the class loads, so getInstance always returns this same object.
	 */
	private static final HttpUtils instance = new HttpUtils();

	public static HttpUtils getInstance() {
		return instance;
	}

	/**
	 * @param printLog 是否把返回内容写入日志
	 */
	public <T> void Post(Context context, final String url, HashMap<String, String> params, final boolean printLog,
						 final XuRequestCallback<T> callback) {
		RequestParams requestParams = new RequestParams();
		// Each map entry becomes one body parameter; params must not be null.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			requestParams.addBodyParameter(entry.getKey(), entry.getValue());
		}
		// Creating a new APPRestClient costs little, because every instance returns the same
		// static client.
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, url, requestParams,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						if (printLog) {
							Logs.i("HttpUtils", url + " -> " + responseInfo.result);
						}
						callback.dispatch(responseInfo.result);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// Transport errors carry code "-1", the same code dispatch uses for
						// unparsable bodies, so the two cannot be told apart by code.
						callback.onFailure("-1", msg);
					}
				});
	}
}
