package cn.com.weltevia.gesturelock.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 手势密码容器
 *
 * A square view (as wide as its container allows, the screen width before layout) that holds the
 * GestureDrawline, which draws the 3x3 points and takes the gesture.
 */
public class GestureContentView extends FrameLayout {

    private final GestureDrawline mGestureDrawline;

    /**
     * @param isVerify true to check the gesture against passWord, false to hand the code drawn to
     *                 callBack.onGestureCodeInput
     */
    public GestureContentView(Context context, boolean isVerify, String passWord,
            GestureDrawline.GestureCallBack callBack) {
        super(context);
        int side = context.getResources().getDisplayMetrics().widthPixels;
        mGestureDrawline = new GestureDrawline(context, side, isVerify, passWord, callBack);
        addView(mGestureDrawline, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Adds this view, with its drawline, to parent. */
    public void setParentView(ViewGroup parent) {
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getResources().getDisplayMetrics().widthPixels
                : MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            side = Math.min(side, MeasureSpec.getSize(heightMeasureSpec));
        }
        int exact = MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY);
        super.onMeasure(exact, exact);
    }

    /** Clears the drawn gesture after delayTime milliseconds. */
    public void clearDrawlineState(long delayTime) {
        mGestureDrawline.clearDrawlineState(delayTime);
    }
}
