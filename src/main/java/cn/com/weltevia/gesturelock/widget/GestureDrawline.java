package cn.com.weltevia.gesturelock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import cn.com.weltevia.gesturelock.common.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码画板
 *
 * Draws the 3x3 points (numbered 1 to 9, left to right, top to bottom) in the colour
 * of their state, and the line through the points touched. The finger going down on a point and
 * moving over others selects them in order; the code is the string of their numbers. On lifting:
 * in verify mode the code is compared with the stored password, and a match calls checkedSuccess,
 * anything else marks the points wrong and calls checkedFail; in edit mode onGestureCodeInput gets
 * the code. The drawing stays until clearDrawlineState or the next touch.
 */
public class GestureDrawline extends View {

    public interface GestureCallBack {
        /** Edit mode: the code drawn. */
        void onGestureCodeInput(String inputCode);

        /** Verify mode: the code drawn equals the password. */
        void checkedSuccess();

        /** Verify mode: the code drawn differs from the password. */
        void checkedFail();
    }

    private static final int COLOR_NORMAL = Color.rgb(180, 180, 180);
    private static final int COLOR_SELECTED = Color.rgb(18, 150, 219);
    private static final int COLOR_WRONG = Color.RED;

    private final boolean mIsVerify;
    private final String mPassWord;
    private final GestureCallBack mCallBack;

    /** Point i holds number i + 1. */
    private final float[] mCenterX = new float[9];
    private final float[] mCenterY = new float[9];
    private final int[] mState = new int[9];
    private float mRadius;
    /** Indexes of the touched points, in order. */
    private final List<Integer> mSelected = new ArrayList<>();
    private float mFingerX;
    private float mFingerY;
    private boolean mTracking;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable mClearTask = this::clearState;

    /**
     * @param side initial width and height, used until the view is laid out
     */
    public GestureDrawline(Context context, int side, boolean isVerify, String passWord,
            GestureCallBack callBack) {
        super(context);
        mIsVerify = isVerify;
        mPassWord = passWord;
        mCallBack = callBack;
        layoutPoints(side);
    }

    /** Centres the points in the three columns and rows of a square of the given side. */
    private void layoutPoints(int side) {
        float block = side / 3f;
        for (int i = 0; i < 9; i++) {
            mCenterX[i] = (i % 3 + 0.5f) * block;
            mCenterY[i] = (i / 3 + 0.5f) * block;
        }
        mRadius = block / 4;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutPoints(Math.min(w, h));
    }

    /** Index of the point whose touch area (1.5 radii) holds x, y, or -1. */
    private int pointAt(float x, float y) {
        for (int i = 0; i < 9; i++) {
            float dx = x - mCenterX[i];
            float dy = y - mCenterY[i];
            if (dx * dx + dy * dy <= mRadius * mRadius * 2.25f) {
                return i;
            }
        }
        return -1;
    }

    private void select(float x, float y) {
        int i = pointAt(x, y);
        if (i >= 0 && !mSelected.contains(i)) {
            mSelected.add(i);
            mState[i] = Constants.POINT_STATE_SELECTED;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(mClearTask);
                clearState();
                mTracking = true;
                select(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTracking) {
                    select(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mTracking) {
                    select(x, y);
                    mTracking = false;
                    finishInput();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mTracking = false;
                clearState();
                break;
            default:
                break;
        }
        mFingerX = x;
        mFingerY = y;
        invalidate();
        return true;
    }

    private void finishInput() {
        if (mSelected.isEmpty()) {
            return;
        }
        StringBuilder code = new StringBuilder();
        for (int i : mSelected) {
            code.append(i + 1);
        }
        String inputCode = code.toString();
        if (!mIsVerify) {
            mCallBack.onGestureCodeInput(inputCode);
        } else if (inputCode.equals(mPassWord)) {
            mCallBack.checkedSuccess();
        } else {
            for (int i : mSelected) {
                mState[i] = Constants.POINT_STATE_WRONG;
            }
            mCallBack.checkedFail();
        }
    }

    /** Clears the points and line after delayTime milliseconds. */
    public void clearDrawlineState(long delayTime) {
        removeCallbacks(mClearTask);
        postDelayed(mClearTask, delayTime);
    }

    private void clearState() {
        mSelected.clear();
        for (int i = 0; i < 9; i++) {
            mState[i] = Constants.POINT_STATE_NORMAL;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setStrokeWidth(mRadius / 4);
        boolean wrong = !mSelected.isEmpty() && mState[mSelected.get(0)] == Constants.POINT_STATE_WRONG;
        mPaint.setColor(wrong ? COLOR_WRONG : COLOR_SELECTED);
        for (int n = 1; n < mSelected.size(); n++) {
            int a = mSelected.get(n - 1);
            int b = mSelected.get(n);
            canvas.drawLine(mCenterX[a], mCenterY[a], mCenterX[b], mCenterY[b], mPaint);
        }
        if (mTracking && !mSelected.isEmpty()) {
            int last = mSelected.get(mSelected.size() - 1);
            canvas.drawLine(mCenterX[last], mCenterY[last], mFingerX, mFingerY, mPaint);
        }
        for (int i = 0; i < 9; i++) {
            switch (mState[i]) {
                case Constants.POINT_STATE_SELECTED:
                    mPaint.setColor(COLOR_SELECTED);
                    mPaint.setStyle(Paint.Style.FILL);
                    break;
                case Constants.POINT_STATE_WRONG:
                    mPaint.setColor(COLOR_WRONG);
                    mPaint.setStyle(Paint.Style.FILL);
                    break;
                default:
                    mPaint.setColor(COLOR_NORMAL);
                    mPaint.setStyle(Paint.Style.STROKE);
                    break;
            }
            canvas.drawCircle(mCenterX[i], mCenterY[i], mRadius, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
    }
}
