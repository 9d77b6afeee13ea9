/*
 * Each adapter row is wrapped in a MenuRow whose menu lies past its right edge, and a swipe shows
 * the menu by scrolling the row left. onInterceptTouchEvent and onTouchEvent share gesture state.
 * A down records the start point and the row under it (mTouchRow). A horizontal move past the slop
 * turns the gesture into a swipe that scrolls that row. On release the row opens or closes at the
 * halfway mark. At most one row is tracked as open (mOpenRow), and a down anywhere except on its
 * shown menu closes it and swallows the gesture. MenuAdapter builds a row's menu only when it
 * creates the row view, and it closes recycled rows.
 */
package cn.com.weltevia.lib.widget.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import java.util.List;

/**
 * 侧滑菜单列表
 *
 * In this ListView, a row swiped left shows the menu that the SwipeMenuCreator built for
 * it (its items side by side at the row's right edge, each a clickable TextView). A tap on an item
 * calls the OnMenuItemClickListener with the row's adapter position, the row's menu and the item
 * index, then closes the row unless the listener returns true. A touch outside an open menu only
 * closes it. The adapter passed to setAdapter is wrapped; the creator is read when rows are built.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private final int mTouchSlop;

    private float mDownX;
    private float mDownY;
    /**
     * The touched row's scroll at the down, so a swipe on a row that is already open continues
     * from its open position.
     */
    private int mDownScroll;
    /** Row under the finger since the last down. */
    private MenuRow mTouchRow;
    /** Row whose menu is shown. */
    private MenuRow mOpenRow;
    private boolean mSwiping;
    /** The current gesture only closed an open menu; the rest of it is consumed. */
    private boolean mSwallow;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The open row belongs to the old adapter's views, so it is forgotten.
        mOpenRow = null;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    private void onMenuItemClick(MenuRow row, int index) {
        boolean keepOpen = mOnMenuItemClickListener != null
                && mOnMenuItemClickListener.onMenuItemClick(row.mPosition, row.mMenu, index);
        if (!keepOpen) {
            row.close();
            if (mOpenRow == row) {
                mOpenRow = null;
            }
        }
    }

    private MenuRow rowAt(float x, float y) {
        // pointToPosition gives an adapter position, and subtracting the first visible position
        // turns it into a child index. Header and footer views are not MenuRows, so they give null
        // and never swipe.
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof MenuRow ? (MenuRow) child : null;
    }

    private boolean shouldStartSwipe(MotionEvent ev) {
        // There is no swipe without a row under the down, or on a row whose menu has zero width,
        // for example when the creator added no items.
        if (mSwiping || mTouchRow == null || mTouchRow.getMenuWidth() == 0) {
            return false;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        // A closed row opens only by a leftward swipe.
        boolean direction = mTouchRow.getScrollX() > 0 || dx < 0;
        return direction && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy);
    }

    private void startSwipe(MotionEvent ev) {
        mSwiping = true;
        requestDisallowInterceptTouchEvent(true);
        // Drop the list's own press/scroll tracking of this gesture.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        // The cancel goes straight to ListView's own handling, so the list drops its pressed state
        // and tracking for this gesture while this class keeps it.
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                mSwallow = false;
                mTouchRow = rowAt(mDownX, mDownY);
                // A down anywhere except the shown part of the open row's menu closes that menu.
                // mSwallow and the true return keep the down from reaching the row and make
                // onTouchEvent consume the rest of the gesture, so the tap does nothing else.
                if (mOpenRow != null && (mTouchRow != mOpenRow || !mOpenRow.isOnMenu(mDownX))) {
                    mOpenRow.close();
                    mOpenRow = null;
                    mSwallow = true;
                    return true;
                }
                mDownScroll = mTouchRow == null ? 0 : mTouchRow.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (shouldStartSwipe(ev)) {
                    startSwipe(ev);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Consumes everything up to and including the up or cancel of the gesture that closed a
        // menu.
        if (mSwallow) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mSwallow = false;
            }
            return true;
        }
        // Once no child holds the gesture, moves reach onTouchEvent without passing through
        // onInterceptTouchEvent, so the swipe check is repeated here.
        if (action == MotionEvent.ACTION_MOVE && shouldStartSwipe(ev)) {
            startSwipe(ev);
        }
        if (!mSwiping) {
            return super.onTouchEvent(ev);
        }
        if (action == MotionEvent.ACTION_MOVE) {
            // Example: with a 300-pixel menu, a down at x 500 on a closed row and the finger at
            // 380 give scroll 0 - (380 - 500) = 120. Values outside 0..300 are clamped, so the row
            // never shows more than its menu.
            int scroll = mDownScroll - (int) (ev.getX() - mDownX);
            mTouchRow.scrollTo(Math.max(0, Math.min(mTouchRow.getMenuWidth(), scroll)), 0);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mSwiping = false;
            // Past 150 of a 300-pixel menu, the row jumps open and becomes mOpenRow. Otherwise it
            // jumps shut, with no animation in either case.
            if (mTouchRow.getScrollX() > mTouchRow.getMenuWidth() / 2) {
                mTouchRow.open();
                mOpenRow = mTouchRow;
            } else {
                mTouchRow.close();
            }
        }
        return true;
    }

    /**
     * A row: the wrapped adapter's view at full width, and the menu laid out past its right edge,
     * brought into view by scrolling the row left by up to the menu's width.
     */
    private class MenuRow extends ViewGroup {
        private final SwipeMenu mMenu;
        private final LinearLayout mMenuView;
        private View mContent;
        /**
         * The adapter position of the row's current item. MenuAdapter sets it on every getView, so
         * it follows recycling.
         */
        private int mPosition;

        MenuRow(Context context, View content, SwipeMenu menu) {
            super(context);
            mMenu = menu;
            mMenuView = new LinearLayout(context);
            mMenuView.setOrientation(LinearLayout.HORIZONTAL);
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                SwipeMenuItem item = items.get(i);
                TextView itemView = new TextView(context);
                itemView.setGravity(Gravity.CENTER);
                itemView.setText(item.getTitle());
                itemView.setTextColor(item.getTitleColor());
                if (item.getTitleSize() > 0) {
                    itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.getTitleSize());
                }
                itemView.setBackground(item.getBackground());
                final int index = i;
                // index is copied to a final local so each click lambda reports its own item.
                itemView.setOnClickListener(v -> onMenuItemClick(this, index));
                // Not focusable, so the list still performs item clicks on the row.
                itemView.setFocusable(false);
                mMenuView.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(),
                        LinearLayout.LayoutParams.MATCH_PARENT));
            }
            addView(mMenuView);
            setContent(content);
        }

        void setContent(View content) {
            if (content != mContent) {
                if (mContent != null) {
                    removeView(mContent);
                }
                mContent = content;
                addView(content, 0);
            }
        }

        int getMenuWidth() {
            return mMenuView.getMeasuredWidth();
        }

        /** Whether list x falls on the shown part of the menu. */
        boolean isOnMenu(float x) {
            // Example: a 1080-wide row at list left 0, scrolled open by 300, shows its menu from x
            // 780, so x 800 is on the menu and x 700 is not.
            return x - getLeft() >= getWidth() - getScrollX();
        }

        void open() {
            scrollTo(getMenuWidth(), 0);
        }

        void close() {
            scrollTo(0, 0);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            ViewGroup.LayoutParams lp = mContent.getLayoutParams();
            // The content keeps its own height when its layout params set one, and wraps
            // otherwise. Its width is always forced to the row's width.
            int contentHeight = lp == null ? LayoutParams.WRAP_CONTENT : lp.height;
            mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, contentHeight));
            int height = mContent.getMeasuredHeight();
            // An UNSPECIFIED width lets the menu be as wide as its items' widths add up to, at
            // exactly the content's height.
            mMenuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            int height = b - t;
            mContent.layout(0, 0, width, height);
            // The menu sits just past the right edge, outside the row's bounds, so it shows only
            // when the row scrolls left.
            mMenuView.layout(width, 0, width + mMenuView.getMeasuredWidth(), height);
        }
    }

    /** Hands everything to the caller's adapter and wraps each of its row views in a MenuRow. */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A non-null convertView comes from the list's recycler and so is a MenuRow built
            // here. The wrapped adapter gets back the content it returned before.
            MenuRow row = (MenuRow) convertView;
            View content = mAdapter.getView(position, row == null ? null : row.mContent, parent);
            if (row == null) {
                // The creator runs once for each new row and only receives the menu, so a menu
                // cannot depend on the position. A null creator gives an empty menu, and then the
                // row cannot swipe.
                SwipeMenu menu = new SwipeMenu();
                if (mMenuCreator != null) {
                    mMenuCreator.create(menu);
                }
                row = new MenuRow(getContext(), content, menu);
            } else {
                row.setContent(content);
                // A recycled row may have been left open, so it is closed and, if it was the open
                // row, forgotten, because it now shows another item.
                row.close();
                if (mOpenRow == row) {
                    mOpenRow = null;
                }
            }
            row.mPosition = position;
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // View types pass through, so rows are recycled only among content of the same type,
            // which keeps the mContent handed back compatible.
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
