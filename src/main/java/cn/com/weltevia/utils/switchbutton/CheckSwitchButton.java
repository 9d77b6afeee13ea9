package cn.com.weltevia.utils.switchbutton;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The checkable switch that layouts declare: a SwitchButton, so the same view serves callers that
 * bind it as a SwitchButton (setStatus, OnSwitchChangedListener) and as a CheckSwitchButton
 * (setChecked, isChecked, OnCheckedChangeListener).
 */
public class CheckSwitchButton extends SwitchButton {

    public CheckSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
