/*
 * Supplies one list row per fee unit from a list of maps, each read through its name and id keys.
 * getView inflates a row layout only when the list offers no view to recycle and keeps that row's
 * views in a ViewHolder stored as the view's tag. On every call it rewrites the name text and
 * starts a Picasso image load keyed by the unit id.
 */
package cn.com.weltevia.adapter;

import android.content.Context;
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

/**
 * 收费单位列表的适配器
 */
public class FirstSignPaymentAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    private List<Map<String, Object>> feeUnitsList;

    public FirstSignPaymentAdapter(Context context, List<Map<String, Object>> feeUnitsList) {
        this.mContext = context;
        this.feeUnitsList = feeUnitsList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return feeUnitsList.size();
    }

    @Override
    public Object getItem(int position) {
        return feeUnitsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids change whenever the backing list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.first_sign_payment_listview_item, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {//是滚动操作，进行复用
            // A recycled row already carries the ViewHolder set as its tag when it was inflated,
            // so no view lookup is repeated.
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // A missing name or id becomes the text "null" because the value is joined to an empty
        // string, e.g. {id=7} shows "null" and loads the image for id 7.
        Map<String, Object> map = feeUnitsList.get(position);
        // 得到收费单位名称
        String feeUnitName = "" + map.get("name");
        mViewHolder.tvPayUtilName.setText(feeUnitName);

        // 得到收费单位id
        String feeUnitId = "" + map.get("id");

        /**收费单位图片*/
        String imagePath = "https://fees.example/cpfp-fps/LoadFeeUnitImage.do?id=" + feeUnitId;
        //下载图片
        Picasso.with(mContext).load(imagePath).placeholder(R.mipmap.logo_boc).into(mViewHolder.ivPayUtilImage);

        return convertView;
    }

    static class ViewHolder {
        /**
         * 收费单位图标
         */
        @InjectView(R.id.iv_payUtil_image)
        ImageView ivPayUtilImage;
        /**
         * 收费单位名称
         */
        @InjectView(R.id.tv_payUtil_name)
        TextView tvPayUtilName;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
