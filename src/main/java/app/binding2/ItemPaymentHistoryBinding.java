/*
 * Binds one item_payment_history row, a LinearLayout root with five TextViews, to final fields.
 * bind passes each id through require inside a single constructor call, so either all five views
 * are bound or a NullPointerException names the first one missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class ItemPaymentHistoryBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvBrand;
  public final TextView tvDate;
  public final TextView tvFuel;
  public final TextView tvSum;
  public final TextView tvRefund;

  private ItemPaymentHistoryBinding(LinearLayout rootView, TextView tvBrand, TextView tvDate, TextView tvFuel, TextView tvSum, TextView tvRefund) {
    this.rootView = rootView;
    this.tvBrand = tvBrand;
    this.tvDate = tvDate;
    this.tvFuel = tvFuel;
    this.tvSum = tvSum;
    this.tvRefund = tvRefund;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemPaymentHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the row root is returned; addView requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_payment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPaymentHistoryBinding bind(View rootView) {
    // The root cast is the first argument and is evaluated before any lookup. The lookups then run
    // tvBrand, tvDate, tvFuel, tvSum, tvRefund, so a missing tvFuel is reported even if tvRefund
    // is missing too.
    return new ItemPaymentHistoryBinding((LinearLayout) rootView,
        ItemPaymentHistoryBinding.<TextView>require(rootView, R.id.tvBrand),
        ItemPaymentHistoryBinding.<TextView>require(rootView, R.id.tvDate),
        ItemPaymentHistoryBinding.<TextView>require(rootView, R.id.tvFuel),
        ItemPaymentHistoryBinding.<TextView>require(rootView, R.id.tvSum),
        ItemPaymentHistoryBinding.<TextView>require(rootView, R.id.tvRefund));
  }

  private static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
