/*
 * Gives typed access to the user_transfer_block layout: a LinearLayout root with two required
 * TextViews, tvAmount and tvUserId. inflate builds the views and passes the root to bind, which
 * looks up tvAmount first and then tvUserId, so when both are missing the exception names
 * tvAmount. The holder is created only after both lookups succeed and the root is cast to
 * LinearLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class UserTransferBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvUserId;

  private UserTransferBlockBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAmount, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserTransferBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserTransferBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false for attachToRoot keeps the returned view the inflated root. The optional
    // addView below is the only place it joins parent.
    View root = inflater.inflate(R.layout.user_transfer_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserTransferBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // A root of any other type fails here with ClassCastException.
      return new UserTransferBlockBinding((LinearLayout) rootView, tvAmount, tvUserId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
