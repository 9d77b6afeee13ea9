/*
 * Single-method callback interface; implementations receive a SwipeMenu in create and act on it.
 */
package cn.com.weltevia.lib.widget.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
