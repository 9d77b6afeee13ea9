package cn.com.weltevia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的钱包菜单：one row (icon and label) for each entry of the fragment's maps, the key being the
 * label and the value the icon id.
 */
public class MyWalletAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mLabels = new ArrayList<String>();
    private List<Integer> mIcons = new ArrayList<Integer>();

    public MyWalletAdapter(Context context, List<Map<String, Integer>> list) {
        this.mContext = context;
        for (Map<String, Integer> map : list) {
            for (Map.Entry<String, Integer> entry : map.entrySet()) {
                mLabels.add(entry.getKey());
                mIcons.add(entry.getValue());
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
            convertView = MyPaymentAdapter.newRow(mContext);
        }
        LinearLayout row = (LinearLayout) convertView;
        ((ImageView) row.getChildAt(0)).setImageResource(mIcons.get(position));
        ((TextView) row.getChildAt(1)).setText(mLabels.get(position));
        return convertView;
    }
}
