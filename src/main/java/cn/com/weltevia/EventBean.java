package cn.com.weltevia;

/**
 * 登录后发给 H5Activity 的事件：1 学习平台认识该用户（页面收到 init_user），
 * -2 学习平台没有该用户，需要绑定手机（页面收到 bind_phone）
 */
public class EventBean {

    private int code;

    public EventBean(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
