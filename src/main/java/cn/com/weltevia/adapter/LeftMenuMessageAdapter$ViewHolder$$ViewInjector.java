/*
 * Binds the four views of one message row into a LeftMenuMessageAdapter.ViewHolder: inject finds
 * the icon, name, date and content views by id in the source and casts each to its field's type,
 * the icon to CircleImageView and the rest to TextView, and reset nulls all four fields.
 */
package cn.com.weltevia.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.weltevia.R;
import cn.com.weltevia.lib.widget.CircleImageView;

public class LeftMenuMessageAdapter$ViewHolder$$ViewInjector<T extends LeftMenuMessageAdapter.ViewHolder>
    implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These lookups are required, so if the row layout lacks any of these ids, injection fails and
    // names the missing field in the error.
    view = finder.findRequiredView(source, R.id.left_menu_message_image, "field 'leftMenuMessageImage'");
    target.leftMenuMessageImage = finder.castView(view, R.id.left_menu_message_image, "field 'leftMenuMessageImage'");
    view = finder.findRequiredView(source, R.id.left_menu_message_name_text, "field 'leftMenuMessageNameText'");
    target.leftMenuMessageNameText = finder.castView(view, R.id.left_menu_message_name_text, "field 'leftMenuMessageNameText'");
    view = finder.findRequiredView(source, R.id.left_menu_message_date_text, "field 'leftMenuMessageDateText'");
    target.leftMenuMessageDateText = finder.castView(view, R.id.left_menu_message_date_text, "field 'leftMenuMessageDateText'");
    view = finder.findRequiredView(source, R.id.left_menu_message_details_text, "field 'leftMenuMessageDetailsText'");
    target.leftMenuMessageDetailsText = finder.castView(view, R.id.left_menu_message_details_text, "field 'leftMenuMessageDetailsText'");
  }

  @Override public void reset(T target) {
    target.leftMenuMessageImage = null;
    target.leftMenuMessageNameText = null;
    target.leftMenuMessageDateText = null;
    target.leftMenuMessageDetailsText = null;
  }
}
