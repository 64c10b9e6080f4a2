/*
 * Holds typed references to the views of one banner_item layout, whose root is a LinearLayout.
 * Both inflate variants end in bind, which finds the close icon, title, subtitle, two action
 * buttons and the erid text by id in that order. The first view not found ends the search and the
 * method throws with that view's resource name, so a binding is only ever returned with all six
 * fields non-null.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class BannerItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivClose;

  public final TextView tvTitle;

  public final TextView tvSubtitle;

  public final Button btnMainAction;

  public final Button btnSecondaryAction;

  public final TextView tvErid;

  private BannerItemBinding(LinearLayout rootView, ImageView ivClose, TextView tvTitle, TextView tvSubtitle,
      Button btnMainAction, Button btnSecondaryAction, TextView tvErid) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.btnMainAction = btnMainAction;
    this.btnSecondaryAction = btnSecondaryAction;
    this.tvErid = tvErid;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is inflated without parent-derived layout params and is left
   * unattached for the caller to add.
   */
  public static BannerItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, because attaching calls addView on it.
   */
  public static BannerItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BannerItemBinding bind(View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it still identifies the view that was
    // not found.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.btn_main_action;
      Button btnMainAction = ViewBindings.findChildViewById(rootView, id);
      if (btnMainAction == null) {
        break missingId;
      }

      id = R.id.btn_secondary_action;
      Button btnSecondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondaryAction == null) {
        break missingId;
      }

      id = R.id.tv_erid;
      TextView tvErid = ViewBindings.findChildViewById(rootView, id);
      if (tvErid == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new BannerItemBinding((LinearLayout) rootView, ivClose, tvTitle, tvSubtitle, btnMainAction,
          btnSecondaryAction, tvErid);
    }
    // Only a missing view reaches this point; the message carries the full resource name rather
    // than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
