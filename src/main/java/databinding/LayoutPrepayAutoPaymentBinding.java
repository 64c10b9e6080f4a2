/*
 * Binds the auto-payment row layout. inflate builds the view tree from
 * R.layout.layout_prepay_auto_payment and hands its root to bind. bind looks up the switch and the
 * info icon by ID and stores them, with the root, in an immutable holder. If the layout lacks
 * either view, bind throws rather than returning a partly filled binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class LayoutPrepayAutoPaymentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SwitchCompat switchAutoPayment;

  public final ImageView ivAutoPaymentInfo;

  private LayoutPrepayAutoPaymentBinding(LinearLayout rootView, SwitchCompat switchAutoPayment, ImageView ivAutoPaymentInfo) {
    this.rootView = rootView;
    this.switchAutoPayment = switchAutoPayment;
    this.ivAutoPaymentInfo = ivAutoPaymentInfo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutPrepayAutoPaymentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so the parent only supplies layout params; the root is added
    // below only on request, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_prepay_auto_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutPrepayAutoPaymentBinding bind(View rootView) {
    int id;
    // id always holds the ID looked up last, so a break lands at the error below carrying the ID
    // of the first missing view.
    missingId: {
      id = R.id.switch_auto_payment;
      SwitchCompat switchAutoPayment = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoPayment == null) {
        break missingId;
      }
      id = R.id.iv_auto_payment_info;
      ImageView ivAutoPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoPaymentInfo == null) {
        break missingId;
      }

      return new LayoutPrepayAutoPaymentBinding((LinearLayout) rootView, switchAutoPayment, ivAutoPaymentInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
