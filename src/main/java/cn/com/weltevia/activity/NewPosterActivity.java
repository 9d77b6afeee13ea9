/*
 * Shows a poster made of an optional caption and an image loaded with Picasso. initData reads the
 * url and descSource extras from the starting intent and builds the full image address. setupViews
 * reads those fields to show the caption and the image or to leave out the parts that have no
 * value, so initData must run first.
 */
package cn.com.weltevia.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.weltevia.R;
import cn.com.weltevia.base.BaseActivity;
import cn.com.weltevia.lib.volley.VolleyError;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

/**
 *
 * 海报展示
 */
public class NewPosterActivity extends BaseActivity{

    @InjectView(R.id.tv_poster_text)
    TextView posterText;// 文字
    @InjectView(R.id.iv_poster_imageView)
    ImageView posterImageView;
    private String url, descSource,imageUrl; // 图片路径地址

    ImageLoader imageLoader;
    DisplayImageOptions options;

    @InjectView(R.id.title_back_bar)
    TextView titleBackBar;
    @InjectView(R.id.title_text_bar)
    TextView titleTextBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.poster_layout);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void initData() {

        url = getIntent().getStringExtra("url");

        // The url extra is a path appended to a fixed base address. The address is built even when
        // url is missing, but setupViews checks url itself before loading, so such an address is
        // never used.
        imageUrl = "https://images.example/cpfp-fps/" + url; // 采用Picasso加载图片地址
        descSource = getIntent().getStringExtra("descSource");
    }

    @Override
    public void setupTitle() {
        titleBackBar.setOnClickListener(v -> finish());
        titleTextBar.setText("");
    }

    @Override
    public void setupViews() {
        // The literal-first equals calls accept null. A missing extra, an empty string or the text
        // "null" all leave the caption untouched.
        if (!"".equals(descSource) && !"null".equals(descSource) && descSource != null) {
            posterText.setVisibility(View.VISIBLE);
            posterText.setText(descSource);
        }
        if (url != null && !"".equals(url) && !"null".equals(url)) {
            // RGB_565 stores two bytes per pixel instead of four, which halves bitmap memory at
            // the cost of alpha. The upload placeholder shows until the image arrives.
            Picasso.with(this)
                    .load(imageUrl)
                    .placeholder(R.mipmap.upload)
                    .config(Bitmap.Config.RGB_565)
                    .into(posterImageView);
        } else {
            posterImageView.setVisibility(View.GONE);
        }
    }
}
