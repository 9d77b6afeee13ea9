/*
 * Shows one row per service entry from a list of nested maps: each entry holds an amountNeed
 * value, a feeProject map with name and id, and a feeUser map with customerCode. getView recycles
 * rows through a ViewHolder kept as the view's tag. It then fills the amount, project name and
 * payer number from string resources plus map values, and starts a Picasso load of the project
 * icon.
 */
package cn.com.weltevia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.weltevia.R;

import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

public class HomeServiceAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Map<String, Object>> list;
    private Context context;

    public HomeServiceAdapter(Context context, List<Map<String, Object>> list) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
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
        // The position doubles as the row id, so ids are only stable while the list order stays
        // fixed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.home_service_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        /**应缴费用*/
        String moneyLabel = context.getResources().getString(R.string.fee_money);
        // Size and color are set on every bind, so a recycled row always gets 15sp gray text
        // whatever it showed before.
        holder.serviceMoneyText.setTextSize(15);
        holder.serviceMoneyText.setTextColor(Color.rgb(128, 128, 128));
        // The amount is framed by two resource strings, e.g. amountNeed 120.5 yields the fee_money
        // text, then 120.5, then the yuan text; a missing amountNeed prints null.
        holder.serviceMoneyText.setText(moneyLabel + list.get(position).get("amountNeed") + context.getResources().getString(R.string.yuan));

        /**缴费项目名称*/
        String projectLabel = context.getResources().getString(R.string.fee_Project);
        // feeProject and feeUser must be present maps, or getView throws a NullPointerException; a
        // non-String name, customerCode or id throws a ClassCastException.
        Map<String, Object> feeProjectMap = (Map<String, Object>) list.get(position).get("feeProject");
        String feeProjectName = (String) feeProjectMap.get("name");
        holder.serviceNameText.setText(projectLabel + feeProjectName);

        /**缴费号*/
        String numberLabel = context.getResources().getString(R.string.fee_number);
        Map<String, Object> feeUserMap = (Map<String, Object>) list.get(position).get("feeUser");
        String payNumber = (String) feeUserMap.get("customerCode");

        holder.serviceDetailsText.setText(numberLabel + payNumber);

        /**
         * 加载缴费项目对应图标
         * */
        String imagePath = "https://fees.example/cpfp-fps/LoadFeeProjectImage.do?id=";
        String imageId = (String) feeProjectMap.get("id");
        imagePath = imagePath + imageId;

        // Picasso shows the logo_boc placeholder until the icon arrives, and binding the same
        // ImageView to a new row replaces its earlier request.
        Picasso.with(context)
                .load(imagePath)
                .placeholder(R.mipmap.logo_boc)
                .into(holder.serviceImage);
        return convertView;
    }

    static class ViewHolder {
        /**
         * 缴费项目图标
         */
        @InjectView(R.id.service_image)
        ImageView serviceImage;
        /**
         * 应缴费用
         */
        @InjectView(R.id.service_money_text)
        TextView serviceMoneyText;
        /**
         * 缴费项目名称
         */
        @InjectView(R.id.service_name_text)
        TextView serviceNameText;
        /**
         * 缴费号
         */
        @InjectView(R.id.service_details_text)
        TextView serviceDetailsText;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
