/*
 * Gives typed access to the user_transfer_tooltip layout, whose root is a BubbleLayout holding a
 * title TextView and a description TextView. bind looks up tvTitle and then tvDescription,
 * throwing a NullPointerException that names the first missing id. Only after both lookups succeed
 * does it cast the root and build the holder.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daasuu.bl.BubbleLayout;
import ru.syredex.android.R;

public final class UserTransferTooltipBinding implements ViewBinding {
  /**
   * Typed as BubbleLayout so callers can reach that class's own methods through getRoot without
   * casting.
   */
  @NonNull
  private final BubbleLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDescription;

  private UserTransferTooltipBinding(@NonNull BubbleLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public BubbleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserTransferTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserTransferTooltipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the inflated bubble itself, which bind casts; a parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.user_transfer_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserTransferTooltipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // If the layout root is not a BubbleLayout, this cast throws ClassCastException after both
      // lookups have passed.
      return new UserTransferTooltipBinding((BubbleLayout) rootView, tvTitle, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
