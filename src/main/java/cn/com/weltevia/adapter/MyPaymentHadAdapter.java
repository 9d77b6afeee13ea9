package cn.com.weltevia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.weltevia.R;
import cn.com.weltevia.utils.StringUtil;

import java.util.List;
import java.util.Map;

/**
 * 已缴费记录
 *
 * One row a payment, under the four equal columns of the ll_title header of activity_payment_had:
 * payer (first character masked, as the details screen shows it), project, amount with two
 * decimals, pay date (yyyy-MM-dd). Each item needs a "feeUser" map with "name", a "feeProject" map
 * with "name", "amountNeed" and "payTime".
 */
public class MyPaymentHadAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Map<String, Object>> list;

    public MyPaymentHadAdapter(Context context, List<Map<String, Object>> list) {
        this.inflater = LayoutInflater.from(context);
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.payment_had_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Map<String, Object> item = list.get(position);
        String name = ((Map) item.get("feeUser")).get("name").toString();
        holder.nameText.setText("*" + name.substring(1));
        holder.projectText.setText(((Map) item.get("feeProject")).get("name").toString());
        holder.moneyText.setText(StringUtil.parseStringPattern(item.get("amountNeed") + "", 2));
        holder.dateText.setText(StringUtil.getDate(item.get("payTime").toString()));
        return convertView;
    }

    static class ViewHolder {
        /**
         * 缴费人
         */
        TextView nameText;
        /**
         * 缴费项目
         */
        TextView projectText;
        /**
         * 金额
         */
        TextView moneyText;
        /**
         * 缴费日期
         */
        TextView dateText;

        ViewHolder(View view) {
            nameText = (TextView) view.findViewById(R.id.payment_had_name_text);
            projectText = (TextView) view.findViewById(R.id.payment_had_project_text);
            moneyText = (TextView) view.findViewById(R.id.payment_had_money_text);
            dateText = (TextView) view.findViewById(R.id.payment_had_date_text);
        }
    }
}
