/*
 * Binds layout_sbp_bank_header, a LinearLayout root with a required logo ImageView and a required
 * title TextView. inflate builds the root and optionally attaches it. Both entry points then share
 * bind's ordered lookup and its exception on a missing child.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class LayoutSbpBankHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView logo;

  public final TextView title;

  private LayoutSbpBankHeaderBinding(LinearLayout rootView, ImageView logo, TextView title) {
    this.rootView = rootView;
    this.logo = logo;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutSbpBankHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sbp_bank_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutSbpBankHeaderBinding bind(View rootView) {
    int id;
    // The logo is checked before the title, so if both are absent the exception names only the
    // logo id. A root that is a ViewGroup of another type passes both lookups and then fails the
    // LinearLayout cast.
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutSbpBankHeaderBinding((LinearLayout) rootView, logo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
