/*
 * A mutable bean that pairs a PostHeader with a RequestBody. Both fields stay null until their
 * setters are called, and both are held by reference.
 */
package cn.com.weltevia.lib.http.entity;

/**
 * 发往缴费服务器的整个请求报文（fastjson bean）：{"headers":{...},"request":{...}}
 */
public class RequestObject {

	private PostHeader headers;

	private RequestBody request;

	public RequestObject() {
	}

	public PostHeader getHeaders() {
		return headers;
	}

	public void setHeaders(PostHeader headers) {
		this.headers = headers;
	}

	public RequestBody getRequest() {
		return request;
	}

	public void setRequest(RequestBody request) {
		this.request = request;
	}
}
