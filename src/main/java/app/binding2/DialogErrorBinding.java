/*
 * Binds the dialog_error layout, exposing a message TextView and cancel and confirm Buttons under
 * a LinearLayout root. inflate creates the tree and delegates to bind, which looks up the three
 * children by id. The result is constructed only once all three are found; otherwise the first
 * absent id is reported in a NullPointerException.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class DialogErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView messageText;

  private DialogErrorBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton, @NonNull Button confirmButton, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used during inflation only for layout params; with attachToParent true it must
    // be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorBinding bind(@NonNull View rootView) {
    int id;
    // cancelButton is checked first, then confirmButton, then messageText. A view with the right
    // id but the wrong class fails at the assignment with ClassCastException rather than at the
    // null check.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new DialogErrorBinding((LinearLayout) rootView, cancelButton, confirmButton, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
