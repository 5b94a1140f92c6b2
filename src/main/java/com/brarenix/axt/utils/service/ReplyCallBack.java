/*
 * xUtils request callback that reads the server's err_code envelope. Success goes to the
 * subclass's ok, a shop redirect opens ShopDetailsActivity, and everything else shows err_msg as a
 * short toast. Network failures also toast.
 */
package com.brarenix.axt.utils.service;

import android.content.Context;
import android.content.Intent;

import com.brarenix.axt.activity.ShopDetailsActivity;
import com.brarenix.axt.utils.ToastTools;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 按返回的 err_code 处理：0 回调 ok；30001 且 err_dom 为 2 时进入 err_msg 所指的店铺；其余提示服务器的消息
 */
public abstract class ReplyCallBack extends RequestCallBack<String> {

	private final Context context;

	public ReplyCallBack(Context context) {
		this.context = context;
	}

	/**
	 * Receives both the raw body and the parsed object, so subclasses need not parse again.
	 */
	protected abstract void ok(String result, JsonObject json);

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// Expects a JSON object with err_code and err_msg; parse errors and a missing err_code are
		// not caught here and propagate out of onSuccess.
		JsonObject json = JsonParser.parseString(responseInfo.result).getAsJsonObject();
		String code = json.get("err_code").getAsString();
		if ("0".equals(code)) {
			ok(responseInfo.result, json);
		} else if ("30001".equals(code) && json.has("err_dom") && "2".equals(json.get("err_dom").getAsString())) {
			Intent intent = new Intent(context, ShopDetailsActivity.class);
			intent.putExtra("SHOP_ID", json.get("err_msg").getAsString());
			context.startActivity(intent);
		} else {
			ToastTools.showShort(context, json.get("err_msg").getAsString());
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastTools.showShort(context, msg);
	}
}
