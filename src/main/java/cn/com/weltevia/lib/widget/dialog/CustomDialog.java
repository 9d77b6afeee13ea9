/*
 * Builds an untitled, non-cancelable dialog that shows scrollable text and one button. A click on
 * the button dismisses the dialog and then passes the click to the caller's listener.
 */
package cn.com.weltevia.lib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.com.weltevia.R;

public class CustomDialog extends Dialog {
	public CustomDialog(Context context, String content, String btn_text, android.view.View.OnClickListener onClickListener) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Back presses cannot close it, so the user closes it through the button.
		setCancelable(false);
		setupView(content, btn_text, onClickListener);
	}

	private void setupView(String content, String btn_text, final android.view.View.OnClickListener onClickListener) {
		setContentView(R.layout.custom_dialog_layout);
		TextView tvText = (TextView) findViewById(R.id.dialog_content_tv);
		// The movement method lets long content scroll inside the TextView itself.
		tvText.setMovementMethod(ScrollingMovementMethod.getInstance());
		tvText.setText(content);

		TextView tvButton = (TextView) findViewById(R.id.dialog_btn_tv);
		tvButton.setText(btn_text);
		tvButton.setOnClickListener(new android.view.View.OnClickListener() {

			public void onClick(View v) {
				// Dismiss runs first, so the caller's listener runs while the dialog is already
				// closing. A null listener would throw after the dismiss.
				dismiss();
				onClickListener.onClick(v);
			}
		});
	}
}
