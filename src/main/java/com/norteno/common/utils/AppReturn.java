/*
 * Builds the response maps returned to app clients. Every instance starts with code 200 and a
 * success message, and the error factories overwrite both. put is overridden to return this, so
 * callers can chain extra keys such as data and apiName.
 */
package com.norteno.common.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * APP端返回数据
 *
 */
public class AppReturn extends HashMap<String, Object> {
	private static final long serialVersionUID = 1L;
	
	public AppReturn() {
		put("code", 200);
		put("message", "成功");
	}
	
	public static AppReturn error() {
		return error(500, "未知异常，请联系管理员");
	}
	
	public static AppReturn error(String msg) {
		return error(500, msg);
	}
	
	public static AppReturn error(int code, String msg) {
		AppReturn r = new AppReturn();
		r.put("code", code);
		r.put("message", msg);
		return r;
	}

	public static AppReturn ok(String msg) {
		AppReturn r = new AppReturn();
		r.put("message", msg);
		return r;
	}
	
	public static AppReturn ok(Map<String, Object> map) {
		AppReturn r = new AppReturn();
		// If map holds code or message, its values replace the defaults.
		r.putAll(map);
		return r;
	}
	
	public static AppReturn ok() {
		return new AppReturn();
	}

	@Override
	public AppReturn put(String key, Object value) {
		super.put(key, value);
		return this;
	}
}
