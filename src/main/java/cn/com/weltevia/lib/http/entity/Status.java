/*
 * A plain bean whose two fields stay null until set. toString builds a JSON-like string by
 * concatenation and prints null for an unset field.
 */
package cn.com.weltevia.lib.http.entity;

/**
 * 缴费服务器应答的状态：code（如 0000 成功）和 msg（提示信息）
 */
public class Status {

	private String code;

	private String msg;

	public Status() {
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	@Override
	public String toString() {
		return "{\"code\" : \"" + code + "\", \"msg\" : \"" + msg + "\"}";
	}
}
