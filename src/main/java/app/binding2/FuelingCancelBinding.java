/*
 * Holds typed references into the fueling_cancel layout: a close image, a description text, and
 * submit and abort buttons. bind finds them below the root and keeps them with it for the caller.
 * inflate is the usual entry point, and bind also works on a view tree inflated elsewhere.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class FuelingCancelBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView btnClose;

  public final TextView tvDesc;

  public final Button btnSubmit;

  public final Button btnAbort;

  private FuelingCancelBinding(LinearLayout rootView, ImageView btnClose, TextView tvDesc, Button btnSubmit, Button btnAbort) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvDesc = tvDesc;
    this.btnSubmit = btnSubmit;
    this.btnAbort = btnAbort;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FuelingCancelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, the root is added to parent
    // right after, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.fueling_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FuelingCancelBinding bind(View rootView) {
    // Lookups run in field order, and the first null ends the block with id still set to that
    // view's id. getResourceName turns that id into the readable name used in the exception.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnAbort;
      Button btnAbort = ViewBindings.findChildViewById(rootView, id);
      if (btnAbort == null) {
        break missingId;
      }

      // The root is cast only after all four children were found, so a non-LinearLayout root fails
      // with ClassCastException, not with the missing-view message.
      return new FuelingCancelBinding((LinearLayout) rootView, btnClose, tvDesc, btnSubmit, btnAbort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
