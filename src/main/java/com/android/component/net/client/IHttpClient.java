/*
 * Groups the two enums that the engine constructor takes.
 */
package com.android.component.net.client;

/**
 * 请求方式
 */
public interface IHttpClient {

	enum ClientType {
		Volley
	}

	enum RequestMethod {
		GET, POST
	}
}
