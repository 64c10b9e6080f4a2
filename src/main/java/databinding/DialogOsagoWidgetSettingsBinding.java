/*
 * Binds the dialog_osago_widget_settings layout, a LinearLayout holding three buttons. Callers
 * inflate it through either inflate overload or wrap an existing tree with bind, which resolves
 * the buttons in a fixed order and returns them with the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class DialogOsagoWidgetSettingsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnNotificationsSettings;

  public final Button btnIncorrectPolicyInfo;

  public final Button btnCancel;

  private DialogOsagoWidgetSettingsBinding(LinearLayout rootView, Button btnNotificationsSettings, Button btnIncorrectPolicyInfo, Button btnCancel) {
    this.rootView = rootView;
    this.btnNotificationsSettings = btnNotificationsSettings;
    this.btnIncorrectPolicyInfo = btnIncorrectPolicyInfo;
    this.btnCancel = btnCancel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogOsagoWidgetSettingsBinding inflate(LayoutInflater inflater) {
    // Inflates detached and with no parent; the caller must add the root wherever it belongs.
    return inflate(inflater, null, false);
  }

  public static DialogOsagoWidgetSettingsBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by hand after inflation rather than by the inflater, so bind
    // always receives the layout's own root and not the parent the inflater would otherwise
    // return.
    View root = inflater.inflate(R.layout.dialog_osago_widget_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogOsagoWidgetSettingsBinding bind(View rootView) {
    int id;
    // Lookups run notifications, incorrect-policy, then cancel. The first null breaks out with id
    // still set to that button's ID, so only one missing view is reported even if several are
    // absent.
    missingId: {
      id = R.id.btnNotificationsSettings;
      Button btnNotificationsSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationsSettings == null) {
        break missingId;
      }

      id = R.id.btnIncorrectPolicyInfo;
      Button btnIncorrectPolicyInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnIncorrectPolicyInfo == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      return new DialogOsagoWidgetSettingsBinding((LinearLayout) rootView, btnNotificationsSettings, btnIncorrectPolicyInfo, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
