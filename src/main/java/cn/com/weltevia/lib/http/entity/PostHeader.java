/*
 * An empty bean that fills the headers slot of RequestObject.
 */
package cn.com.weltevia.lib.http.entity;

/**
 * 请求报文的头部（fastjson bean）。目前不带任何字段，序列化为 {}：
 * {"headers":{},"request":{"method":...,"params":{...}}}
 */
public class PostHeader {

	public PostHeader() {
	}
}
