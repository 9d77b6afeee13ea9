package cn.com.weltevia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.weltevia.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的缴费菜单：one row (icon and label) for each label of the fragment's maps, whose values are
 * the icon ids. The maps keep no order, so rows follow ORDER, the order of MyPaymentFragment's
 * click switch (0 待缴费, 1 已缴费, 2 为他人缴费, 3 签约缴费用户管理).
 */
public class MyPaymentAdapter extends BaseAdapter {

    private static final String[] ORDER = {"待缴费", "已缴费", "为他人缴费", "签约缴费用户管理"};

    private Context mContext;
    protected List<String> mLabels = new ArrayList<String>();
    protected List<Integer> mIcons = new ArrayList<Integer>();

    /** For MyWalletAdapter, which fills the rows itself. */
    protected MyPaymentAdapter(Context context) {
        this.mContext = context;
    }

    public MyPaymentAdapter(Context context, List<Map<String, Integer>> list) {
        this(context);
        for (String label : ORDER) {
            for (Map<String, Integer> map : list) {
                if (map.containsKey(label)) {
                    mLabels.add(label);
                    mIcons.add(map.get(label));
                }
            }
        }
    }

    @Override
    public int getCount() {
        return mLabels.size();
    }

    @Override
    public Object getItem(int position) {
        return mLabels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = newRow(mContext);
        }
        LinearLayout row = (LinearLayout) convertView;
        ((ImageView) row.getChildAt(0)).setImageResource(mIcons.get(position));
        ((TextView) row.getChildAt(1)).setText(mLabels.get(position));
        return convertView;
    }

    /**
     * A side-menu row built in code: a horizontal LinearLayout holding the icon (child 0) and the
     * label (child 1).
     */
    private static LinearLayout newRow(Context context) {
        int pad = ScreenUtil.dip2px(context, 15);
        int icon = ScreenUtil.dip2px(context, 30);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        row.addView(image, new LinearLayout.LayoutParams(icon, icon));
        TextView text = new TextView(context);
        text.setTextSize(16);
        text.setTextColor(Color.rgb(51, 51, 51));
        text.setPadding(pad, 0, 0, 0);
        row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return row;
    }
}
