/*
 * A room message made of a numeric type and a text, which can render itself as JSON.
 */
package com.rallatix.app.bean;

import com.alibaba.fastjson.JSON;

/**
 * 房间消息: type 与内容
 */
public class MessgeBean {
	private int type;
	private String content;

	public MessgeBean() {
	}

	public MessgeBean(int type, String content) {
		this.type = type;
		this.content = content;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public String toString() {
		// content goes through fastjson so quotes and escapes stay valid. For example, type 3 with
		// hi gives {"type":3,"content":"hi"}, and a null content is written as null.
		return "{\"type\":" + type + ",\"content\":" + JSON.toJSONString(content) + "}";
	}
}
