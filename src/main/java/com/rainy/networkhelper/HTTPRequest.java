package com.rainy.networkhelper;

/**
 * A request for HTTPManager: the HTTP method and the URL it is sent to.
 */
public class HTTPRequest {
	private HTTPManager.HttpMethod method;
	private String url;

	/**
	 * Neither value is checked here. The URL is parsed only when the request is sent.
	 */
	public HTTPRequest(HTTPManager.HttpMethod method, String url) {
		this.method = method;
		this.url = url;
	}

	public HTTPManager.HttpMethod getMethod() {
		return method;
	}

	public String getUrl() {
		return url;
	}
}
