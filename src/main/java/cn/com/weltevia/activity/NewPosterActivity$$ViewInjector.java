/*
 * Binds the four view fields of NewPosterActivity by resource id and clears them again. inject
 * looks up and casts each view, and reset sets the same four fields to null.
 */
package cn.com.weltevia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.weltevia.R;

public class NewPosterActivity$$ViewInjector<T extends NewPosterActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is required, so a missing id or a wrong view type makes the finder fail with the
   * quoted field name instead of leaving a null field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'");
    target.titleBackBar = (TextView) finder.castView(view, R.id.title_back_bar, "field 'titleBackBar'");
    view = finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'");
    target.titleTextBar = (TextView) finder.castView(view, R.id.title_text_bar, "field 'titleTextBar'");
    view = finder.findRequiredView(source, R.id.tv_poster_text, "field 'posterText'");
    target.posterText = (TextView) finder.castView(view, R.id.tv_poster_text, "field 'posterText'");
    view = finder.findRequiredView(source, R.id.iv_poster_imageView, "field 'posterImageView'");
    target.posterImageView = (ImageView) finder.castView(view, R.id.iv_poster_imageView, "field 'posterImageView'");
  }

  /**
   * Must name every field that inject sets, so that no view reference outlives the screen.
   */
  @Override public void reset(T target) {
    target.titleBackBar = null;
    target.titleTextBar = null;
    target.posterText = null;
    target.posterImageView = null;
  }
}
