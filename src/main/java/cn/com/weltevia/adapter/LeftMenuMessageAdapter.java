/*
 * Lists messages, each given as a map holding a notifyUser map with a notifyVo map (creatorType,
 * createDate, content) and a feeUser map with a feeUnit map (id, name). getView recycles the row
 * views through a ViewHolder tag and picks the icon from creatorType. It then fills the fee unit
 * name, the createDate passed through StringUtil.getDate, and the content.
 */
package cn.com.weltevia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.weltevia.R;
import cn.com.weltevia.lib.widget.CircleImageView;
import cn.com.weltevia.utils.StringUtil;

import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

public class LeftMenuMessageAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Map<String, Object>> list;
    private Context context;
    /**
     * Reassigned on every getView call, so between calls it only holds the creator type of the row
     * bound last.
     */
    private String creatorType;

    public LeftMenuMessageAdapter(Context context, List<Map<String, Object>> list) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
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
        // Row ids are positions, so they shift if the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.left_menu_my_message_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 创建者类型
        creatorType = ((Map<String, String>)((Map<String, Object>) list.get(position).get("notifyUser")).get("notifyVo")).get("creatorType").toString();
        // The fee unit id is read before the branch, so it is needed even for rows that end up
        // with the local icon.
        String id = (String)((Map<String, Object>)((Map<String, Object>) list.get(position).get("feeUser")).get("feeUnit")).get("id");
        String url = "https://fees.example/cpfp-fps/LoadFeeUnitImage.do?id=" + id;

        /**
         * 创建者类型为01时使用本地图标，否则加载收费单位图标
         * */
        if ("01".equals(creatorType)) {
            // Loading the resource through Picasso replaces any pending URL request on this
            // recycled ImageView, so a late download cannot overwrite the local icon.
            Picasso.with(context)
                    .load(R.mipmap.logo_boc)
                    .into(holder.leftMenuMessageImage);
        } else {
            Picasso.with(this.context)
                    .load(url)
                    .placeholder(R.mipmap.logo_boc)
                    .into(holder.leftMenuMessageImage);
        }

        // 收费单位名称
        holder.leftMenuMessageNameText.setText(((Map<String, String>)((Map<String, Object>) list.get(position).get("feeUser")).get("feeUnit")).get("name"));
        // 创建时间
        holder.leftMenuMessageDateText.setText(StringUtil.getDate(((Map<String, String>)((Map<String, Object>) list.get(position).get("notifyUser")).get("notifyVo")).get("createDate")));
        // 内容
        holder.leftMenuMessageDetailsText.setText(((Map<String, String>)((Map<String, Object>) list.get(position).get("notifyUser")).get("notifyVo")).get("content"));

        return convertView;
    }


    static class ViewHolder {
        /**
         * 消息图标
         */
        @InjectView(R.id.left_menu_message_image)
        CircleImageView leftMenuMessageImage;
        /**
         * 收费单位名称
         */
        @InjectView(R.id.left_menu_message_name_text)
        TextView leftMenuMessageNameText;
        /**
         * 日期
         */
        @InjectView(R.id.left_menu_message_date_text)
        TextView leftMenuMessageDateText;
        /**
         * 内容
         */
        @InjectView(R.id.left_menu_message_details_text)
        TextView leftMenuMessageDetailsText;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
