package cn.com.weltevia.lib.widget.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu of one list row: the items a SwipeMenuCreator adds, shown left to right at the row's
 * right edge when the row is swiped left.
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> mItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
