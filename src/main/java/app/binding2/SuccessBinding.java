/*
 * Binds the meldetro_success layout, whose LinearLayout root must contain one button with id
 * actionButton. inflate builds the tree and passes its root to bind, which returns the binding or
 * throws.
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

public final class SuccessBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button actionButton;

  private SuccessBinding(LinearLayout rootView, Button actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SuccessBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root proper layout params; the optional
    // addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.meldetro_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SuccessBinding bind(View rootView) {
    // With a single required view no labelled block is needed: the check and the error are inline,
    // and the message carries actionButton's full resource name.
    int id = R.id.actionButton;
    Button actionButton = ViewBindings.findChildViewById(rootView, id);
    if (actionButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new SuccessBinding((LinearLayout) rootView, actionButton);
  }
}
