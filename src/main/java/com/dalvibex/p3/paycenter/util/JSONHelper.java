/*
 * Turns a JSON object string into a bean of the given class, using json-lib's JSONObject.
 */
package com.dalvibex.p3.paycenter.util;

import net.sf.json.JSONObject;

/**
 * JSON 工具类
 */
public class JSONHelper {

	/**
	 * JSON 字符串转为对象
	 */
	@SuppressWarnings("unchecked")
	public static <T> T fromJsonToObject(String json, Class<T> clazz) {
		return (T) JSONObject.toBean(JSONObject.fromObject(json), clazz);
	}
}
