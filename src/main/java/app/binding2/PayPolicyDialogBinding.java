/*
 * Binds pay_policy_dialog, a LinearLayout root with a close ImageView and two Buttons, pay and
 * details. bind resolves button_close, button_pay and button_details in that order and returns a
 * holder exposing them; inflate only creates the tree, optionally attaches it, and calls bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class PayPolicyDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, not Button, matching the type the lookup assigns it to; if the layout used
   * another view class here, that assignment in bind would fail with ClassCastException.
   */
  public final ImageView buttonClose;

  public final Button buttonPay;

  public final Button buttonDetails;

  private PayPolicyDialogBinding(LinearLayout rootView, ImageView buttonClose, Button buttonPay, Button buttonDetails) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonPay = buttonPay;
    this.buttonDetails = buttonDetails;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PayPolicyDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pay_policy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PayPolicyDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }
      id = R.id.button_pay;
      Button buttonPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPay == null) {
        break missingId;
      }
      id = R.id.button_details;
      Button buttonDetails = ViewBindings.findChildViewById(rootView, id);
      if (buttonDetails == null) {
        break missingId;
      }

      return new PayPolicyDialogBinding((LinearLayout) rootView, buttonClose, buttonPay, buttonDetails);
    }
    // The message uses the id of the first absent view, since each step sets id before its lookup
    // and breaks immediately on null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
