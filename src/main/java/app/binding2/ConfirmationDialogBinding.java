/*
 * Holds typed references to the views of the confirmation_dialog layout, whose root is a
 * LinearLayout: a title, a message and two buttons. Both inflate overloads end in bind. bind
 * checks the four children in declaration order, casts the root and returns the binding, or throws
 * naming the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class ConfirmationDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView dialogTitle;

  public final TextView dialogMessage;

  public final Button dialogPositiveButton;

  public final Button dialogNegativeButton;

  private ConfirmationDialogBinding(LinearLayout rootView, TextView dialogTitle, TextView dialogMessage, Button dialogPositiveButton, Button dialogNegativeButton) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.dialogMessage = dialogMessage;
    this.dialogPositiveButton = dialogPositiveButton;
    this.dialogNegativeButton = dialogNegativeButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so nothing is attached and the root's own layout attributes
   * are not resolved against a container.
   */
  public static ConfirmationDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is marked nullable but becomes the target of addView when attachToParent is true, so
   * that combination needs a non-null parent.
   */
  public static ConfirmationDialogBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.confirmation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Never returns null: it returns a complete binding or throws.
   */
  public static ConfirmationDialogBinding bind(View rootView) {
    int id;
    // Lookups go title, message, positive, negative. With both dialogMessage and
    // dialogNegativeButton missing, the error names dialogMessage.
    missingId: {
      id = R.id.dialogTitle;
      // findChildViewById searches only below rootView, and the generic result is cast on
      // assignment. A view of another class under this id throws ClassCastException.
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialogMessage;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialogPositiveButton;
      Button dialogPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositiveButton == null) {
        break missingId;
      }

      id = R.id.dialogNegativeButton;
      Button dialogNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegativeButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ConfirmationDialogBinding((LinearLayout) rootView, dialogTitle, dialogMessage, dialogPositiveButton, dialogNegativeButton);
    }
    // id holds whichever of the four identifiers was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
