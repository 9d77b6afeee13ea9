package cn.com.weltevia.gesturelock.common;

/**
 * 储存有关的常量数据的类 一旦定义一般不会改变的值
 */
public class Constants {

    /**
     * 默认的手势设置
     */
    public static final int POINT_STATE_NORMAL = 0;

    /**
     * 已经选中的手势
     */
    public static final int POINT_STATE_SELECTED = 1;

    /**
     * 错误的手势
     */
    public static final int POINT_STATE_WRONG = 2;

}
