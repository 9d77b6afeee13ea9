/*
 * Only the content child moves, by translationX between 0 and mRange, while the menu stays where
 * it is beneath it; mStatus records Open, Close or Drag. onInterceptTouchEvent takes over a
 * horizontal move once it passes the touch slop in the allowed direction. onTouchEvent then
 * follows the finger and, on release, settles to open past the halfway point and to closed
 * otherwise. open and close animate the content and notify the listener at once. onDrag reports
 * translationX / mRange on every frame.
 */
package cn.com.weltevia.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 侧滑菜单
 *
 * Child 0 is the menu, child 1 the content (a DLRelativeLayout) lying over it. Opening
 * slides the content right by 60% of the width and shows the menu under the uncovered part. A
 * rightward drag starting at the content's left edge, or a leftward drag on the open content,
 * follows the finger and settles open or closed on release. While the menu is closed it is
 * invisible, so touches that pass through the content never reach it.
 */
public class DragLayout extends FrameLayout {

    public enum Status {
        Drag, Open, Close
    }

    public interface DragListener {
        void onOpen();

        void onClose();

        /** percent: 0 closed .. 1 open */
        void onDrag(float percent);
    }

    /**
     * Example: a layout 1080 pixels wide gives mRange 648, which is both the open offset and the
     * menu width.
     */
    private static final float RANGE_RATIO = 0.6f;
    private static final long ANIM_DURATION = 200;

    private View mMenu;
    private View mContent;
    private DragListener mDragListener;
    private Status mStatus = Status.Close;
    private int mRange;
    private final int mTouchSlop;

    private float mDownX;
    private float mDownY;
    /**
     * The translation at touch-down. During a move the offset is this value plus the finger's
     * travel, so a drag continues from wherever the content was.
     */
    private float mDownOffset;
    private boolean mDragging;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mMenu = getChildAt(0);
        mContent = getChildAt(1);
        mMenu.setVisibility(View.INVISIBLE);
        if (mContent instanceof DLRelativeLayout) {
            ((DLRelativeLayout) mContent).setDragLayout(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The menu is only as wide as the part the open content uncovers.
        mRange = (int) (getMeasuredWidth() * RANGE_RATIO);
        // Measures the menu at exactly mRange wide and full height, overriding what FrameLayout
        // gave it. This runs before onSizeChanged, so mRange is first set here.
        mMenu.measure(MeasureSpec.makeMeasureSpec(mRange, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRange = (int) (w * RANGE_RATIO);
        // An open layout snaps to the new range without animation, so after a resize the content
        // still sits exactly at the open edge.
        if (mStatus == Status.Open) {
            mContent.animate().cancel();
            mContent.setTranslationX(mRange);
        }
    }

    public void setDragListener(DragListener listener) {
        mDragListener = listener;
    }

    public Status getStatus() {
        return mStatus;
    }

    public void open() {
        mStatus = Status.Open;
        mMenu.setVisibility(View.VISIBLE);
        animateContentTo(mRange);
        if (mDragListener != null) {
            mDragListener.onOpen();
        }
    }

    public void close() {
        mStatus = Status.Close;
        animateContentTo(0);
        if (mDragListener != null) {
            mDragListener.onClose();
        }
    }

    private void animateContentTo(float offset) {
        mContent.animate().cancel();
        mContent.animate().translationX(offset).setDuration(ANIM_DURATION)
                .setUpdateListener(animation -> dispatchDrag())
                .withEndAction(() -> {
                    if (mStatus == Status.Close) {
                        mMenu.setVisibility(View.INVISIBLE);
                    }
                }).start();
    }

    private void dispatchDrag() {
        // mRange is 0 before the first measure, and this check keeps it out of the division.
        // Example: translationX 324 with mRange 648 reports 0.5.
        if (mDragListener != null && mRange > 0) {
            mDragListener.onDrag(mContent.getTranslationX() / mRange);
        }
    }

    /** True when a drag may start at x: the left edge of closed content, or anywhere on open content. */
    private boolean canDragFrom(float x) {
        if (mStatus == Status.Close) {
            // When closed, only the leftmost sixth of the width starts a drag, for example x below
            // 180 on a 1080-pixel view. Otherwise only the visible content, to the right of its
            // translated left edge, can start one, not the exposed menu.
            return x < getWidth() / 6f;
        }
        return x > mContent.getTranslationX();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownOffset = mContent.getTranslationX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // The drag must head away from the current state: rightward to open from Close,
                // and leftward from Open or Drag.
                boolean towardsOther = mStatus == Status.Close ? dx > 0 : dx < 0;
                if (canDragFrom(mDownX) && towardsOther && Math.abs(dx) > mTouchSlop
                        && Math.abs(dx) > Math.abs(dy)) {
                    startDrag();
                    // Returning true takes the gesture. The child gets a cancel, and later moves
                    // reach onTouchEvent, which measures dx from the same mDownX.
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void startDrag() {
        mDragging = true;
        mContent.animate().cancel();
        mStatus = Status.Drag;
        mMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch.
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownOffset = mContent.getTranslationX();
                mDragging = false;
                return canDragFrom(mDownX);
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                // A gesture claimed at ACTION_DOWN becomes a drag once it passes the slop in
                // either direction. Unlike interception, there is no direction or vertical check
                // here.
                if (!mDragging) {
                    if (Math.abs(dx) <= mTouchSlop) {
                        return true;
                    }
                    startDrag();
                }
                // The offset is clamped to 0..mRange. Example: with mRange 648 and the content
                // open at 648, a finger moving 100 right gives 748, which is clamped to 648;
                // moving 300 left gives 348.
                float offset = Math.max(0, Math.min(mRange, mDownOffset + dx));
                mContent.setTranslationX(offset);
                dispatchDrag();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // Example: with mRange 648, a release at 400 opens and a release at 300
                    // closes.
                    if (mContent.getTranslationX() > mRange / 2f) {
                        open();
                    } else {
                        close();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
