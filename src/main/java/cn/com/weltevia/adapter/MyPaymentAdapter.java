/*
 * Backs the payment menu list: the public constructor turns the fragment's label-to-icon maps into
 * two parallel lists, mLabels and mIcons, and getView reads both at the same position. Subclasses
 * reuse the row layout and fill the lists themselves through the protected constructor.
 */
package cn.com.weltevia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.weltevia.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的缴费菜单
 *
 * One row (icon and label) for each label of the fragment's maps, whose values are the icon ids.
 * The maps keep no order, so rows follow ORDER, the order of MyPaymentFragment's click switch
 * (0 待缴费, 1 已缴费, 2 为他人缴费, 3 签约缴费用户管理).
 */
public class MyPaymentAdapter extends BaseAdapter {

    /**
     * Changing this order shifts row positions, so the fragment's click switch must change with
     * it.
     */
    private static final String[] ORDER = {"待缴费", "已缴费", "为他人缴费", "签约缴费用户管理"};

    private LayoutInflater inflater;
    /**
     * Kept the same length as mIcons; index i of both describes row i.
     */
    protected List<String> mLabels = new ArrayList<String>();
    protected List<Integer> mIcons = new ArrayList<Integer>();

    /** For MyWalletAdapter, which fills the rows itself. */
    protected MyPaymentAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public MyPaymentAdapter(Context context, List<Map<String, Integer>> list) {
        this(context);
        // The outer loop over ORDER fixes the row order: a label found in no map gives no row, and
        // a label found in two maps gives two rows. For example, maps {已缴费} and {待缴费} still yield
        // 待缴费 first, then 已缴费.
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.left_menu_my_payment_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so both views are set on every call to overwrite what the previous
        // row showed.
        holder.itemImage.setImageResource(mIcons.get(position));
        holder.itemText.setText(mLabels.get(position));
        return convertView;
    }

    static class ViewHolder {
        /**
         * 菜单图标
         */
        ImageView itemImage;
        /**
         * 菜单名称
         */
        TextView itemText;

        ViewHolder(View view) {
            itemImage = (ImageView) view.findViewById(R.id.left_menu_payment_item_image);
            itemText = (TextView) view.findViewById(R.id.left_menu_payment_item_text);
        }
    }
}
