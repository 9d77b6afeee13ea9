/*
 * Shows the progress_bar layout in a dialog that the back key can cancel but an outside tap
 * cannot.
 */
package cn.com.weltevia.lib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

import cn.com.weltevia.R;

public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context) {
		// Defaults to the R.style.Theme_Dialog theme.
		this(context, R.style.Theme_Dialog);
	}

	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
		setCancelable(true);
		setCanceledOnTouchOutside(false);
		// Keeps the soft keyboard hidden and resizes the window if the keyboard appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(R.layout.progress_bar);
	}

	protected CustomProgressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		// This constructor sets no content view and leaves cancel behaviour to its arguments.
		super(context, cancelable, cancelListener);
	}

}
