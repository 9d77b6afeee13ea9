package cn.com.weltevia.constant;

/**
 * 首页要切换到的页面，随 CustemEvent.ChangeFragmentEvent 发出
 */
public enum FragmentType {
	/** 我的银行卡 */
	MyCardType
}
