/*
 * Bound service: clients get the service object through MyBinder and then call MyMethod. MyMethod
 * re-sends a POST to the callback URL stored in MyCookieStore, through the client shared by
 * APPRestClient, and only logs the outcome.
 */
package com.brarenix.axt.utils.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.brarenix.axt.constants.MyCookieStore;
import com.brarenix.axt.utils.Logs;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 后台加载登录回调地址，保持会话
 */
public class LoadUrlService extends Service {

	private final MyBinder binder = new MyBinder();

	/**
	 * Same-process binder; getService returns the running service instance directly.
	 */
	public class MyBinder extends Binder {
		public LoadUrlService getService() {
			return LoadUrlService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/** 有登录回调地址时重新请求一次 */
	public void MyMethod() {
		// Does nothing until a callback URL has been stored; null and empty strings both count as
		// missing.
		if (TextUtils.isEmpty(MyCookieStore.callBackUrl)) {
			return;
		}
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, MyCookieStore.callBackUrl,
				new RequestParams(), new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Logs.i("LoadUrlService", responseInfo.result);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Logs.e("LoadUrlService", msg);
					}
				});
	}
}
