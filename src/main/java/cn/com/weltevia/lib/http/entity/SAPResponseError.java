/*
 * A bean for an open-platform error reply. msgcde has a setter but no getter, so it can only be
 * read through toString, which prints null for any unset field.
 */
package cn.com.weltevia.lib.http.entity;

/**
 * 开放平台的错误应答（fastjson bean）：{"msgcde":"错误码","rtnmsg":"错误信息"}
 */
public class SAPResponseError {

	private String msgcde;

	private String rtnmsg;

	public SAPResponseError() {
	}

	public void setMsgcde(String msgcde) {
		this.msgcde = msgcde;
	}

	public String getRtnmsg() {
		return rtnmsg;
	}

	public void setRtnmsg(String rtnmsg) {
		this.rtnmsg = rtnmsg;
	}

	@Override
	public String toString() {
		return "{\"msgcde\" : \"" + msgcde + "\", \"rtnmsg\" : \"" + rtnmsg + "\"}";
	}
}
