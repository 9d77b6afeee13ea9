package cn.com.weltevia.utils.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 滑动开关
 *
 * A two-state switch, drawn as a rounded track (green when on, grey when off) with a white
 * thumb at the right (on) or left (off). A click toggles it. Every change of state, by click,
 * setChecked or setStatus, is reported to the OnSwitchChangedListener with state 1 (on) or 0 (off),
 * as well as to the OnCheckedChangeListener.
 */
public class SwitchButton extends CompoundButton {

    public interface OnSwitchChangedListener {
        /** state: 1 on, 0 off */
        void onSwitchChanged(SwitchButton switchButton, int state);
    }

    private static final int COLOR_ON = Color.rgb(76, 217, 100);
    private static final int COLOR_OFF = Color.rgb(204, 204, 204);

    private OnSwitchChangedListener mOnSwitchChangedListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClickable(true);
    }

    public void setOnSwitchChangedListener(OnSwitchChangedListener listener) {
        mOnSwitchChangedListener = listener;
    }

    /** Turns the switch on (true) or off (false). */
    public void setStatus(boolean on) {
        setChecked(on);
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        // Also runs from the super constructor, before the listener can be set.
        if (changed && mOnSwitchChangedListener != null) {
            mOnSwitchChangedListener.onSwitchChanged(this, checked ? 1 : 0);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2;
        mRect.set(0, 0, width, height);
        mPaint.setColor(isChecked() ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        float inset = height / 15;
        float thumbX = isChecked() ? width - radius : radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(thumbX, radius, radius - inset, mPaint);
    }
}
