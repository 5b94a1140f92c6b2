/*
 * Turns an err_code envelope into a list of entities of the given class; callers check for null,
 * which stands for any error.
 */
package com.brarenix.axt.utils.service;

import com.brarenix.axt.utils.Logs;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析接口返回：err_code 为 0 时把 err_msg（对象或数组）转换为实体列表，否则返回 null
 */
public class ResultManager<T> {

	public List<T> resolveEntity(Class<T> clazz, String json, String label) {
		try {
			JsonObject object = new JsonParser().parse(json).getAsJsonObject();
			// Non-zero codes are logged with the caller's label and return null.
			if (!"0".equals(object.get("err_code").getAsString())) {
				Logs.e("ResultManager", label + ": " + object.get("err_msg"));
				return null;
			}
			JsonElement payload = object.get("err_msg");
			Gson gson = new Gson();
			List<T> list = new ArrayList<T>();
			// An array gives one entity per element, so an array of two objects yields two
			// entities. An object gives a one-element list, and a string or number payload returns
			// null.
			if (payload.isJsonArray()) {
				for (JsonElement element : payload.getAsJsonArray()) {
					list.add(gson.fromJson(element, clazz));
				}
			} else if (payload.isJsonObject()) {
				list.add(gson.fromJson(payload, clazz));
			} else {
				return null;
			}
			return list;
		} catch (RuntimeException e) {
			Logs.e("ResultManager", label + ": " + e);
			return null;
		}
	}
}
