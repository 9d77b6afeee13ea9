/*
 * Lists system and payment messages from nested maps: each entry carries notifyUser.notifyVo with
 * creatorType, createDate and content, and feeUser.feeUnit with id and name. getView inflates the
 * left menu message row only when no view is recycled and otherwise reuses its ViewHolder tag. It
 * chooses the local icon or the fee unit icon by creatorType, then fills the unit name, the date
 * from StringUtil.getDate and the content.
 */
package cn.com.weltevia.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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

/**
 * 系统消息及缴费信息列表的适配器
 */
public class MessageAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Map<String, Object>> list;
    private Context context;
    /**
     * Overwritten by each getView call; it carries no per-row state, only the value from the most
     * recent bind.
     */
    private String creatorType;

    public MessageAdapter(Context context, List<Map<String, Object>> list) {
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
        // Positions serve as ids, so they are valid only for the current list order.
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
        // The fee unit id is fetched before the branch, so even rows that show the local icon need
        // feeUser.feeUnit.
        String id = (String)((Map<String, Object>)((Map<String, Object>) list.get(position).get("feeUser")).get("feeUnit")).get("id");
        String url = "https://fees.example/cpfp-fps/LoadFeeUnitImage.do?id=" + id;

        /**
         * 创建者类型为01时使用本地图标，否则加载收费单位图标
         * */
        if ("01".equals(creatorType)) {
            // Going through Picasso for the local icon also replaces any earlier request still
            // bound to this recycled ImageView, so a late download cannot overwrite it.
            Picasso.with(context)
                    .load(R.mipmap.logo_boc)
                    .into(holder.leftMenuMessageImage);
        } else {
            // RGB_565 decodes the downloaded icon at 2 bytes per pixel instead of 4 and drops
            // alpha, halving its memory.
            Picasso.with(context)
                    .load(url)
                    .placeholder(R.mipmap.logo_boc)
                    .config(Bitmap.Config.RGB_565)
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
