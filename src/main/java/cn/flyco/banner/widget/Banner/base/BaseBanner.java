package cn.flyco.banner.widget.Banner.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图基类
 *
 * Shows one item view of the source at a time and, once startScroll is called, moves to
 * the next item every few seconds, wrapping round to the first. A tap on the banner reports the
 * position of the item shown. Subclasses build the view of each item.
 *
 * @param <E> the item type of the source list
 */
public abstract class BaseBanner<E> extends FrameLayout {

    public interface OnItemClickL {
        void onItemClick(int position);
    }

    private static final long SCROLL_DELAY_MILLIS = 5000;

    protected List<E> mDatas = new ArrayList<>();
    private final List<View> mItemViews = new ArrayList<>();
    private int mCurrentPosition;
    private OnItemClickL mOnItemClickL;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            setCurrentPosition((mCurrentPosition + 1) % mItemViews.size());
            mHandler.postDelayed(this, SCROLL_DELAY_MILLIS);
        }
    };

    public BaseBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (mOnItemClickL != null && !mItemViews.isEmpty()) {
                mOnItemClickL.onItemClick(mCurrentPosition);
            }
        });
    }

    /** Builds the view showing the item at position of mDatas. */
    public abstract View onCreateItemView(int position);

    /** Replaces the items and shows the first one. */
    public BaseBanner<E> setSource(List<E> list) {
        mDatas = list;
        removeAllViews();
        mItemViews.clear();
        for (int i = 0; i < list.size(); i++) {
            View itemView = onCreateItemView(i);
            mItemViews.add(itemView);
            addView(itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setCurrentPosition(0);
        return this;
    }

    /** Starts (or restarts) the automatic scrolling; it stops when the banner leaves the window. */
    public void startScroll() {
        mHandler.removeCallbacks(mScrollTask);
        if (mItemViews.size() > 1) {
            mHandler.postDelayed(mScrollTask, SCROLL_DELAY_MILLIS);
        }
    }

    private void setCurrentPosition(int position) {
        mCurrentPosition = position;
        for (int i = 0; i < mItemViews.size(); i++) {
            mItemViews.get(i).setVisibility(i == position ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnItemClickL(OnItemClickL onItemClickL) {
        mOnItemClickL = onItemClickL;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mScrollTask);
    }
}
