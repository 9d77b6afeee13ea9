/*
 * A mutable bean for a fees-server reply. status carries the code and message. result is an
 * untyped map, so callers must cast its values according to the method that was called.
 */
package cn.com.weltevia.lib.http.entity;

import java.util.Map;

/**
 * 缴费服务器的应答（fastjson bean）：{"method":...,"status":{"code":...,"msg":...},"result":{...}}
 */
public class ResponseObject {

	private String method;

	private Map<String, Object> result;

	private Status status;

	public ResponseObject() {
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public Map<String, Object> getResult() {
		return result;
	}

	public void setResult(Map<String, Object> result) {
		this.result = result;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}
}
