/*
 * A plain bean with a no-argument constructor and a getter and setter for each field. The
 * underscored property names let the token reply's JSON keys bind to the fields exactly as they
 * are written.
 */
package cn.com.weltevia.lib.http.entity;

/**
 * 开放平台 oauth/token 的应答（fastjson bean）：
 * {"userid":...,"access_token":...,"refresh_token":...}
 */
public class RefreshToken {

	private String userid;

	private String access_token;

	private String refresh_token;

	public RefreshToken() {
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public String getRefresh_token() {
		return refresh_token;
	}

	public void setRefresh_token(String refresh_token) {
		this.refresh_token = refresh_token;
	}
}
