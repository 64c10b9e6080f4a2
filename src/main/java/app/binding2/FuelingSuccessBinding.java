/*
 * Maps the fueling_success layout onto seven typed view fields plus its LinearLayout root: close
 * icon, title, time, sum, fuel amount, and the receipt and done buttons. bind resolves them in
 * that order from the root and builds the holder only when all are present. inflate inflates the
 * layout and then calls bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.PointSeparatedTextView;
import ru.syredex.android.R;

public final class FuelingSuccessBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView btnClose;

  public final TextView tvTitle;

  public final TextView tvTime;

  public final TextView tvSum;

  public final PointSeparatedTextView tvFuelAmount;

  public final Button btnReceipt;

  public final Button btnDone;

  private FuelingSuccessBinding(LinearLayout rootView, ImageView btnClose, TextView tvTitle, TextView tvTime, TextView tvSum, PointSeparatedTextView tvFuelAmount, Button btnReceipt, Button btnDone) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvTitle = tvTitle;
    this.tvTime = tvTime;
    this.tvSum = tvSum;
    this.tvFuelAmount = tvFuelAmount;
    this.btnReceipt = btnReceipt;
    this.btnDone = btnDone;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FuelingSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent's layout parameters. The explicit addView attaches
    // afterwards and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fueling_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FuelingSuccessBinding bind(View rootView) {
    // Seven lookups share this variable, and whichever first returns null leaves its id here. With
    // btnReceipt missing, the exception names btnReceipt and btnDone is not checked.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvSum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.tvFuelAmount;
      PointSeparatedTextView tvFuelAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelAmount == null) {
        break missingId;
      }

      id = R.id.btnReceipt;
      Button btnReceipt = ViewBindings.findChildViewById(rootView, id);
      if (btnReceipt == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; a different root type
      // throws ClassCastException here, after every child was found.
      return new FuelingSuccessBinding((LinearLayout) rootView, btnClose, tvTitle, tvTime, tvSum, tvFuelAmount, btnReceipt, btnDone);
    }
    // getResourceName converts the numeric id into package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
