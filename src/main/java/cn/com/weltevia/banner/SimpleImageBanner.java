package cn.com.weltevia.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.com.weltevia.banner.item.BannerItem;
import cn.flyco.banner.widget.Banner.base.BaseBanner;

import com.squareup.picasso.Picasso;

/**
 * 首页广告轮播
 *
 * Shows one image per BannerItem, loaded from its imgUrl with Picasso and cropped to fill the
 * banner.
 */
public class SimpleImageBanner extends BaseBanner<BannerItem> {

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View onCreateItemView(int position) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Picasso.with(getContext()).load(mDatas.get(position).imgUrl).into(imageView);
        return imageView;
    }
}
