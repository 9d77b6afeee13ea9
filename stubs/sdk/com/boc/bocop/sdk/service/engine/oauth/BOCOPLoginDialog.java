package com.boc.bocop.sdk.service.engine.oauth;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): the login dialog that
 * BOCOPPayApi.authorize shows, built in code. Its content is a vertical LinearLayout of: EditText
 * user id (hint "用户名"), EditText password (hint "密码"), a row of the buttons "登录" and "取消",
 * and a row of the links "注册" and "忘记密码".
 * <p>
 * "登录" with a user id and a password closes the dialog and hands the user id to the
 * OnLoginListener (the stand-in has no accounts to check the password against); "取消", the back
 * key or cancel() answer onCancel. The links call the caller's OnRegistForgetPwdClickListener, if
 * any, with the context the dialog was made with, and leave the dialog open.
 */
public class BOCOPLoginDialog extends Dialog {

    /** The caller's register and forgotten-password pages. */
    public interface OnRegistForgetPwdClickListener {
        void onRegistClick(Context context);

        void onForgetPwdClick(Context context);
    }

    /** How the dialog answers the SDK. */
    public interface OnLoginListener {
        void onLogin(String userId);

        void onCancel();
    }

    public BOCOPLoginDialog(final Context context, final OnLoginListener loginListener,
            final OnRegistForgetPwdClickListener registListener) {
        super(context);
        setTitle("登录");
        setCanceledOnTouchOutside(false);

        final EditText userId = new EditText(context);
        userId.setHint("用户名");
        userId.setSingleLine(true);
        final EditText password = new EditText(context);
        password.setHint("密码");
        password.setSingleLine(true);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        Button login = new Button(context);
        login.setText("登录");
        login.setOnClickListener(v -> {
            String id = userId.getText().toString().trim();
            if (id.length() == 0) {
                userId.setError("请输入用户名");
            } else if (password.getText().length() == 0) {
                password.setError("请输入密码");
            } else {
                dismiss();
                loginListener.onLogin(id);
            }
        });
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> cancel());
        setOnCancelListener(dialog -> loginListener.onCancel());

        TextView regist = link(context, "注册", v -> {
            if (registListener != null) {
                registListener.onRegistClick(context);
            }
        });
        TextView forgetPwd = link(context, "忘记密码", v -> {
            if (registListener != null) {
                registListener.onForgetPwdClick(context);
            }
        });

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(userId);
        content.addView(password);
        content.addView(row(context, login, cancel));
        content.addView(row(context, regist, forgetPwd));
        setContentView(content);
    }

    private static TextView link(Context context, String text, View.OnClickListener listener) {
        TextView link = new TextView(context);
        link.setText(text);
        link.setTextColor(Color.BLUE);
        link.setPadding(0, 24, 0, 0);
        link.setOnClickListener(listener);
        return link;
    }

    private static LinearLayout row(Context context, View left, View right) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        row.addView(left, half);
        row.addView(right, new LinearLayout.LayoutParams(half));
        return row;
    }
}
