package cn.com.weltevia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.weltevia.utils.ScreenUtil;
import cn.com.weltevia.utils.StringUtil;

import java.util.List;
import java.util.Map;

/**
 * 已缴费记录：one row a payment, under the four equal columns of the ll_title header of
 * activity_payment_had: payer (first character masked, as the details screen shows it), project,
 * amount with two decimals, pay date (yyyy-MM-dd). Each item needs a "feeUser" map with "name", a
 * "feeProject" map with "name", "amountNeed" and "payTime".
 */
public class MyPaymentHadAdapter extends BaseAdapter {

    private Context mContext;
    private List<Map<String, Object>> list;

    public MyPaymentHadAdapter(Context context, List<Map<String, Object>> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = newRow();
        }
        LinearLayout row = (LinearLayout) convertView;
        Map<String, Object> item = list.get(position);
        String name = ((Map) item.get("feeUser")).get("name").toString();
        ((TextView) row.getChildAt(0)).setText("*" + name.substring(1));
        ((TextView) row.getChildAt(1)).setText(((Map) item.get("feeProject")).get("name").toString());
        ((TextView) row.getChildAt(2)).setText(StringUtil.parseStringPattern(item.get("amountNeed") + "", 2));
        ((TextView) row.getChildAt(3)).setText(StringUtil.getDate(item.get("payTime").toString()));
        return convertView;
    }

    /**
     * A horizontal LinearLayout of four TextViews of weight 1, one for each header column.
     */
    private LinearLayout newRow() {
        int pad = ScreenUtil.dip2px(mContext, 10);
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(0, pad, 0, pad);
        for (int i = 0; i < 4; i++) {
            TextView text = new TextView(mContext);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(14);
            text.setTextColor(Color.rgb(51, 51, 51));
            row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }
}
