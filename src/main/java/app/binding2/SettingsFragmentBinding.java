/*
 * Gives typed access to the settings_fragment layout: an included toolbar container bound through
 * its own LayoutToolbarContainerBinding, plus five text views under a LinearLayout root. inflate
 * creates the layout and passes its root to bind. bind resolves each ID in order, wraps the
 * toolbar's view in a nested binding, and constructs this binding only if all six lookups succeed;
 * otherwise it throws with the first missing ID's name. The fields are final, so a binding stays
 * tied to the views it was created with.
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
import binding.LayoutToolbarContainerBinding;
import ru.syredex.android.R;

public final class SettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding rather than a View; the included toolbar's children are reached
   * through its fields.
   */
  @NonNull
  public final LayoutToolbarContainerBinding toolbarLayout;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvNotifications;

  @NonNull
  public final TextView tvUserTransfer;

  @NonNull
  public final TextView tvFlavorSection;

  @NonNull
  public final TextView tvAutoPayments;

  private SettingsFragmentBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarContainerBinding toolbarLayout, @NonNull TextView tvDescription, @NonNull TextView tvNotifications, @NonNull TextView tvUserTransfer, @NonNull TextView tvFlavorSection, @NonNull TextView tvAutoPayments) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.tvDescription = tvDescription;
    this.tvNotifications = tvNotifications;
    this.tvUserTransfer = tvUserTransfer;
    this.tvFlavorSection = tvFlavorSection;
    this.tvAutoPayments = tvAutoPayments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is false in the inflater call so bind receives the settings root instead of parent. The
   * root is added to parent afterwards only when requested, and a null parent then throws
   * NullPointerException.
   */
  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, and the first absent view breaks out and leaves id naming it. The
    // toolbar container is checked first, so if it is absent no text view is looked up.
    missingId: {
      id = R.id.toolbarLayout;
      View toolbarLayout_ = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout_ == null) {
        break missingId;
      }
      // The included root is bound by LayoutToolbarContainerBinding.bind before the text views are
      // checked; an exception from it leaves this method before those lookups run.
      LayoutToolbarContainerBinding toolbarLayout = LayoutToolbarContainerBinding.bind(toolbarLayout_);

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvNotifications;
      TextView tvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifications == null) {
        break missingId;
      }

      id = R.id.tvUserTransfer;
      TextView tvUserTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTransfer == null) {
        break missingId;
      }

      id = R.id.tvFlavorSection;
      TextView tvFlavorSection = ViewBindings.findChildViewById(rootView, id);
      if (tvFlavorSection == null) {
        break missingId;
      }

      id = R.id.tvAutoPayments;
      TextView tvAutoPayments = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPayments == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new SettingsFragmentBinding((LinearLayout) rootView, toolbarLayout, tvDescription, tvNotifications, tvUserTransfer, tvFlavorSection, tvAutoPayments);
    }
    // The stored id becomes a package:id/name string, e.g. ru.syredex.android:id/tvAutoPayments,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
