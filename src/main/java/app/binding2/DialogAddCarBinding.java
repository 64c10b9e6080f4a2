/*
 * Binds the dialog_add_car layout: a LinearLayout root with an ImageView close control and two
 * Buttons. inflate produces the tree and bind resolves each child by id, so callers reach the
 * widgets through the final fields instead of repeated findViewById calls.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class DialogAddCarBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView closeButton;

  public final Button primaryButton;

  public final Button secondaryButton;

  private DialogAddCarBinding(LinearLayout rootView, ImageView closeButton, Button primaryButton, Button secondaryButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogAddCarBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true; with false the caller is
    // responsible for attaching the returned getRoot().
    View root = inflater.inflate(R.layout.dialog_add_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogAddCarBinding bind(View rootView) {
    int id;
    // If, for example, close_button is present but primary_button is not, id holds
    // R.id.primary_button when the block exits, and that name goes into the exception;
    // secondary_button is never searched.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new DialogAddCarBinding((LinearLayout) rootView, closeButton, primaryButton, secondaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
