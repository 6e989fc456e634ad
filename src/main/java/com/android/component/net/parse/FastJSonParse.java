/*
 * Turns a whole JSON reply into one object of the given class through fastjson.
 */
package com.android.component.net.parse;

import com.alibaba.fastjson.JSON;

/**
 * 把整段返回解析成一个对象
 */
public class FastJSonParse {

	public Object parse(String response, Class<?> clazz) {
		return JSON.parseObject(response, clazz);
	}
}
