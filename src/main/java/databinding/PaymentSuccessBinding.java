/*
 * Binds the payment success screen, a CoordinatorLayout holding amount, id and receipt texts, a
 * list of success items, a back Button, a LinearLayout container, a promo list and an included
 * bottom-sheet layout. bind checks seven direct views by ID, then finds the include's root and
 * delegates to IncludeBottomSheetSuccessPaymentBinding.bind, storing the result as a nested
 * binding. An absent direct view or include root stops bind with an exception naming its ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class PaymentSuccessBinding implements ViewBinding {
  /**
   * The cast in bind requires the layout's top element to be a CoordinatorLayout.
   */
  private final CoordinatorLayout rootView;

  public final TextView tvPaymentSuccessAmount;

  public final TextView tvPaymentSuccessId;

  public final TextView tvReceiptInfo;

  public final RecyclerView rvPaymentSuccessItems;

  public final Button btnBack;

  public final LinearLayout bottomSheetContainer;

  public final RecyclerView rvPromoItems;

  public final IncludeBottomSheetSuccessPaymentBinding includeBottomSheetSuccessPayment;

  private PaymentSuccessBinding(CoordinatorLayout rootView, TextView tvPaymentSuccessAmount, TextView tvPaymentSuccessId, TextView tvReceiptInfo, RecyclerView rvPaymentSuccessItems, Button btnBack, LinearLayout bottomSheetContainer, RecyclerView rvPromoItems, IncludeBottomSheetSuccessPaymentBinding includeBottomSheetSuccessPayment) {
    this.rootView = rootView;
    this.tvPaymentSuccessAmount = tvPaymentSuccessAmount;
    this.tvPaymentSuccessId = tvPaymentSuccessId;
    this.tvReceiptInfo = tvReceiptInfo;
    this.rvPaymentSuccessItems = rvPaymentSuccessItems;
    this.btnBack = btnBack;
    this.bottomSheetContainer = bottomSheetContainer;
    this.rvPromoItems = rvPromoItems;
    this.includeBottomSheetSuccessPayment = includeBottomSheetSuccessPayment;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates against parent without attaching, so a caller passing false keeps control over
   * when the root enters the hierarchy.
   */
  public static PaymentSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PaymentSuccessBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_payment_success_amount;
      TextView tvPaymentSuccessAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentSuccessAmount == null) {
        break missingId;
      }
      id = R.id.tv_payment_success_id;
      TextView tvPaymentSuccessId = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentSuccessId == null) {
        break missingId;
      }
      id = R.id.tv_receipt_info;
      TextView tvReceiptInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptInfo == null) {
        break missingId;
      }
      id = R.id.rv_payment_success_items;
      RecyclerView rvPaymentSuccessItems = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentSuccessItems == null) {
        break missingId;
      }
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.bottom_sheet_container;
      LinearLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }
      id = R.id.rv_promo_items;
      RecyclerView rvPromoItems = ViewBindings.findChildViewById(rootView, id);
      if (rvPromoItems == null) {
        break missingId;
      }
      id = R.id.include_bottom_sheet_success_payment;
      // The include is fetched as a plain View, and its typed children are left to the nested
      // binding, whose bind runs only after the seven direct lookups succeed.
      View includeBottomSheetSuccessPaymentView = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomSheetSuccessPaymentView == null) {
        break missingId;
      }
      // This call is not wrapped in a try, so whatever it throws leaves bind without returning a
      // PaymentSuccessBinding.
      IncludeBottomSheetSuccessPaymentBinding includeBottomSheetSuccessPayment = IncludeBottomSheetSuccessPaymentBinding.bind(includeBottomSheetSuccessPaymentView);

      // Reached only after all eight lookups succeed; the fields are final, so these references
      // cannot be swapped later.
      return new PaymentSuccessBinding((CoordinatorLayout) rootView, tvPaymentSuccessAmount, tvPaymentSuccessId, tvReceiptInfo, rvPaymentSuccessItems, btnBack, bottomSheetContainer, rvPromoItems, includeBottomSheetSuccessPayment);
    }
    // Example: with rv_promo_items absent, id holds R.id.rv_promo_items, so the include is never
    // looked up and the message names rv_promo_items.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
