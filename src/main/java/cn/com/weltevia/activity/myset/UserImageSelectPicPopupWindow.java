package cn.com.weltevia.activity.myset;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.com.weltevia.R;

/**
 * 选择头像来源的弹出菜单：拍照、从相册选择交给调用方的 itemsOnClick（PersonalMessageActivity
 * 在那里关闭菜单并启动相机或相册），取消只关闭菜单。
 * It holds its PopupWindow rather than extending it: the SDK jar compiled against also exposes
 * PopupWindow.showAtLocation(IBinder, ...), which would make the caller's
 * showAtLocation(findViewById(..), ...) ambiguous.
 */
public class UserImageSelectPicPopupWindow {

    private final PopupWindow mPopupWindow;

    public UserImageSelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        View menuView = LayoutInflater.from(context).inflate(R.layout.user_image_select_pic, null);
        menuView.findViewById(R.id.btn_take_photo).setOnClickListener(itemsOnClick);
        menuView.findViewById(R.id.btn_pick_photo).setOnClickListener(itemsOnClick);
        menuView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mPopupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 可获得焦点，点菜单外面或返回键关闭菜单
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Shows the menu in the window of parent, placed by gravity and offsets. */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
