/*
 * Binds the success_dialog layout, a LinearLayout root holding a close button. inflate builds the
 * tree, optionally attaches it, and passes the root to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class SuccessDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnClose;

  private SuccessDialogBinding(LinearLayout rootView, Button btnClose) {
    this.rootView = rootView;
    this.btnClose = btnClose;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SuccessDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done separately below so the returned view is the layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SuccessDialogBinding bind(View rootView) {
    int id;
    // The labelled block has a single lookup; a missing btn_close breaks out with id still set, so
    // the message can name it.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new SuccessDialogBinding((LinearLayout) rootView, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
