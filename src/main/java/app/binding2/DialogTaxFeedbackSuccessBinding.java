/*
 * Binds the dialog_tax_feedback_success layout, giving access to two Buttons, closeButton and
 * sendSuccessButton, under a LinearLayout root. inflate builds the tree and bind looks up both by
 * id, throwing with the resource name of the first one it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class DialogTaxFeedbackSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button sendSuccessButton;

  private DialogTaxFeedbackSuccessBinding(@NonNull LinearLayout rootView, @NonNull Button closeButton, @NonNull Button sendSuccessButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.sendSuccessButton = sendSuccessButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaxFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching the root; the explicit addView afterwards
    // attaches it only when the caller asks.
    View root = inflater.inflate(R.layout.dialog_tax_feedback_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaxFeedbackSuccessBinding bind(@NonNull View rootView) {
    int id;
    // With two lookups there are three outcomes: both are found, closeButton is missing (id stays
    // R.id.closeButton), or only sendSuccessButton is missing.
    missingId: {
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.sendSuccessButton;
      Button sendSuccessButton = ViewBindings.findChildViewById(rootView, id);
      if (sendSuccessButton == null) {
        break missingId;
      }

      return new DialogTaxFeedbackSuccessBinding((LinearLayout) rootView, closeButton, sendSuccessButton);
    }
    // Runs only after a break, so id is always the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
