/*
 * Binds the progress bar and the percentage text of ProgressbarOnloadingActivity by resource id,
 * and reset clears both fields again.
 */
package cn.com.weltevia.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.weltevia.R;

public class ProgressbarOnloadingActivity$$ViewInjector<T extends ProgressbarOnloadingActivity> implements ButterKnife.Injector<T> {
  /**
   * Both views are required, so a missing id or a wrong type makes the lookup fail with the quoted
   * field name.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_progress, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.id_progress, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = (TextView) finder.castView(view, R.id.tv_number, "field 'tvNumber'");
  }

  @Override public void reset(T target) {
    target.mProgressBar = null;
    target.tvNumber = null;
  }
}
