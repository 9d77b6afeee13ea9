package cn.com.weltevia.constant;

/**
 * 常量：开放平台的应用标识和各服务器地址
 */
public class Constant2 {

	/** 开放平台分配给本应用的 client id（占位，发布时替换） */
	public static final String CONSUMER_KEY = "YOUR_CLIENT_ID";

	/** 开放平台分配给本应用的 client secret（占位，发布时替换） */
	public static final String CONSUMER_SECRET = "YOUR_CLIENT_SECRET";

	/** 开放平台（https://openapi.boc.cn）的端口，交给 SDK 的 initURLIPPort */
	public static final String HTTP_SAP_PORT_PBTEST = "443";

	/** 开放平台的注册页面（登录框的“注册”链接打开它） */
	public static final String REGISTER_URL = "https://open.boc.cn/wap/register.php?clientid=" + CONSUMER_KEY;

	/** 开放平台的修改密码页面，后面直接接 "clientid=...&accesstoken=...&userid=..." */
	public static final String AMENDPASSWORD_URL = "https://open.boc.cn/wap/amendpassword.php?";

	/** 缴费服务器的业务接口：OkVolleyManager 把 {"headers":{},"request":{"method":..,"params":{..}}} POST 到这里 */
	public static final String FEES_SERVER_URL = "https://fees.example/cpfp-fps/service.do";
}
