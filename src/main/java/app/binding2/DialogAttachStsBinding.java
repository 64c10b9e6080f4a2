/*
 * Binds the dialog_attach_sts layout, giving typed access to a RecyclerView, a close view and an
 * accept Button under a LinearLayout root. The one-argument inflate forwards to the three-argument
 * form, which inflates the layout and passes the root to bind. bind resolves every id or throws,
 * naming the first absent one.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class DialogAttachStsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as plain View, so bind accepts any widget carrying the closeButton id without casting it
   * to a narrower class.
   */
  @NonNull
  public final View closeButton;

  @NonNull
  public final Button acceptButton;

  private DialogAttachStsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull View closeButton, @NonNull Button acceptButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.closeButton = closeButton;
    this.acceptButton = acceptButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAttachStsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params by a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAttachStsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_attach_sts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAttachStsBinding bind(@NonNull View rootView) {
    int id;
    // The search order is recyclerView, closeButton, acceptButton; when several are absent, only
    // the first in that order is reported.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.acceptButton;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      return new DialogAttachStsBinding((LinearLayout) rootView, recyclerView, closeButton, acceptButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
