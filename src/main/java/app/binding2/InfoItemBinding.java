/*
 * Binds one info_item row, a LinearLayout with three TextViews, to final fields. inflate builds
 * the row under an optional parent, and bind resolves tvTitle, tvSubtitle and tvContent in that
 * order, throwing for the first id absent. Callers always supply parent and attachToParent, since
 * inflate takes both.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class InfoItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvTitle;

  public final TextView tvSubtitle;

  public final TextView tvContent;

  private InfoItemBinding(LinearLayout rootView, TextView tvTitle, TextView tvSubtitle, TextView tvContent) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvContent = tvContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static InfoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the row root is returned; attaching by addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InfoItemBinding bind(View rootView) {
    int id;
    // If tvTitle is found but tvSubtitle is not, id is R.id.tvSubtitle at the break and tvContent
    // is never searched.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new InfoItemBinding((LinearLayout) rootView, tvTitle, tvSubtitle, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
