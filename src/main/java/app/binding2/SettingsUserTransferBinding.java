/*
 * Wraps the settings_user_transfer layout, giving typed access to its toolbar include, the
 * transfer switch and three text views. A caller gets an instance from inflate, which builds the
 * view tree and hands its root to bind, or calls bind directly on a root that is already inflated.
 * bind looks up each child by id in a fixed order. It fails with a NullPointerException naming the
 * first id it cannot find, so each view field it sets comes from a successful lookup.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import binding.LayoutToolbarContainerBinding;
import ru.syredex.android.R;

public final class SettingsUserTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutToolbarContainerBinding toolbarLayout;

  @NonNull
  public final SwitchCompat switchTransfer;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvWarning;

  private SettingsUserTransferBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarContainerBinding toolbarLayout, @NonNull SwitchCompat switchTransfer, @NonNull TextView tvHint, @NonNull TextView tvMessage, @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.switchTransfer = switchTransfer;
    this.tvHint = tvHint;
    this.tvMessage = tvMessage;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsUserTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsUserTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left to the next step. parent must be non-null whenever attachToParent is true, or addView
    // fails with a NullPointerException.
    View root = inflater.inflate(R.layout.settings_user_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsUserTransferBinding bind(@NonNull View rootView) {
    // id always holds the most recently requested id, so on a break it names exactly the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      View toolbarLayout_ = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout_ == null) {
        break missingId;
      }
      // The include is found as a plain View and turned into its own binding, which runs its own
      // checks on the included layout.
      LayoutToolbarContainerBinding toolbarLayout = LayoutToolbarContainerBinding.bind(toolbarLayout_);

      id = R.id.switchTransfer;
      SwitchCompat switchTransfer = ViewBindings.findChildViewById(rootView, id);
      if (switchTransfer == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new SettingsUserTransferBinding((LinearLayout) rootView, toolbarLayout, switchTransfer, tvHint, tvMessage, tvWarning);
    }
    // Example: if tvHint is absent, the block exits with id set to R.id.tvHint, and the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
