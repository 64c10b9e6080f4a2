/*
 * Gives typed access to the auto-payment settings layout: an included toolbar container, a message
 * text, a LinearLayout container and an add button. inflate creates the layout and passes its root
 * to bind. bind finds each view under that root in order. For the toolbar, it wraps the found view
 * in its own LayoutToolbarContainerBinding, so callers reach the toolbar's children through that
 * nested binding. A binding is built only when all four lookups succeed.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import binding.LayoutToolbarContainerBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class SettingsAutoPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding for an included layout rather than a plain view; its own views are
   * reached through this object.
   */
  @NonNull
  public final LayoutToolbarContainerBinding toolbarLayout;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final LinearLayout llAutoPayments;

  @NonNull
  public final Button btnAdd;

  private SettingsAutoPaymentBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarContainerBinding toolbarLayout, @NonNull TextView tvMessage, @NonNull LinearLayout llAutoPayments, @NonNull Button btnAdd) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.tvMessage = tvMessage;
    this.llAutoPayments = llAutoPayments;
    this.btnAdd = btnAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsAutoPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsAutoPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_auto_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAutoPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      // The view is found as a plain View because the included layout is bound separately on the
      // next step.
      View toolbarLayout_ = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout_ == null) {
        break missingId;
      }
      // LayoutToolbarContainerBinding.bind runs on the included root; anything it throws
      // propagates out of this method before the remaining lookups run.
      LayoutToolbarContainerBinding toolbarLayout = LayoutToolbarContainerBinding.bind(toolbarLayout_);

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.llAutoPayments;
      LinearLayout llAutoPayments = ViewBindings.findChildViewById(rootView, id);
      if (llAutoPayments == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      return new SettingsAutoPaymentBinding((LinearLayout) rootView, toolbarLayout, tvMessage, llAutoPayments, btnAdd);
    }
    // getResourceName gives the package:id/name form of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
