/*
 * Parses the server's JSON envelope and routes it by err_code to one of the abstract callbacks.
 * Subclasses supply the entity class through the constructor, and Gson uses it to map err_msg
 * objects or array elements. HttpUtils.Post calls dispatch with the response body.
 */
package com.brarenix.axt.utils.okhttp.callback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * 请求结果回调：err_code 为 0 时按 err_msg 的形态（对象、数组、文字）回调 OnSuccess；
 * 30001 回调 onFailure30001（带 err_dom）；其余回调 onFailure。
 */
public abstract class XuRequestCallback<T> {

	/**
	 * Target type for Gson; each element of an err_msg array is converted with it separately.
	 */
	private final Class<T> clazz;

	public XuRequestCallback(Class<T> clazz) {
		this.clazz = clazz;
	}

	/** err_msg 为文字时：result 为整个返回，introduction 为 err_msg */
	public abstract void OnSuccess(String result, String introduction);

	public abstract void OnSuccess(T t);

	public abstract void OnSuccess(ArrayList<T> t);

	public abstract void onFailure(String errorCode, String errorMsg);

	public abstract void onFailure30001(String errorCode, String errorDom, String errorMsg);

	public void dispatch(String result) {
		JsonObject json;
		try {
			// Anything that is not a JSON object, including malformed text, is reported as code
			// "-1" with the raw body as the message.
			json = JsonParser.parseString(result).getAsJsonObject();
		} catch (RuntimeException e) {
			onFailure("-1", result);
			return;
		}
		// A missing err_code becomes "-1" and so falls through to onFailure. A numeric 0 also
		// matches, because getAsString turns it into "0".
		String code = json.has("err_code") ? json.get("err_code").getAsString() : "-1";
		JsonElement msg = json.get("err_msg");
		// The message text is empty for a missing value or JSON null, the plain value for strings
		// and numbers, and the JSON text for objects and arrays.
		String msgText = msg == null || msg.isJsonNull() ? "" : msg.isJsonPrimitive() ? msg.getAsString() : msg.toString();
		if ("0".equals(code)) {
			Gson gson = new Gson();
			if (msg != null && msg.isJsonObject()) {
				OnSuccess(gson.fromJson(msg, clazz));
			} else if (msg != null && msg.isJsonArray()) {
				ArrayList<T> list = new ArrayList<T>();
				for (JsonElement element : msg.getAsJsonArray()) {
					list.add(gson.fromJson(element, clazz));
				}
				OnSuccess(list);
			} else {
				// For example, {"err_code":"0","err_msg":"saved"} reaches OnSuccess(body,
				// "saved"), and a missing err_msg gives an empty introduction.
				OnSuccess(result, msgText);
			}
		} else if ("30001".equals(code)) {
			// err_dom defaults to an empty string when absent.
			onFailure30001(code, json.has("err_dom") ? json.get("err_dom").getAsString() : "", msgText);
		} else {
			onFailure(code, msgText);
		}
	}
}
