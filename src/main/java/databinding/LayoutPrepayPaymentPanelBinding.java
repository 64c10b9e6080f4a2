/*
 * Binds the payment panel: a ConstraintLayout with a card list, two pay-method labels, a Group,
 * three PaymentButton views and two included sub-layouts. bind resolves each view by ID in a fixed
 * order. For each of the two includes, it finds the include's root and delegates to
 * LayoutPrepaySaveCardBinding.bind or LayoutPrepayAutoPaymentBinding.bind, so the panel holds
 * fully bound child bindings. Any missing view stops binding with an exception naming that ID, and
 * no half-built panel is returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;
import ru.syredex.android.common.ui.widget.PaymentButton;

public final class LayoutPrepayPaymentPanelBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView rvCards;

  public final TextView tvPayMethodTitle;

  public final TextView tvPayMethod;

  /**
   * Group is a ConstraintHelper view, and setting its visibility changes the views it references
   * in the layout; it is looked up by ID like any other child.
   */
  public final Group groupSelectPayMethod;

  /**
   * Nested binding for the included save-card layout, built in bind from the view with ID
   * save_card_layout.
   */
  public final LayoutPrepaySaveCardBinding saveCardLayout;

  public final LayoutPrepayAutoPaymentBinding autoPaymentLayout;

  public final PaymentButton btnPay;

  public final PaymentButton btnGPay;

  public final PaymentButton btnSbp;

  private LayoutPrepayPaymentPanelBinding(ConstraintLayout rootView, RecyclerView rvCards, TextView tvPayMethodTitle, TextView tvPayMethod, Group groupSelectPayMethod, LayoutPrepaySaveCardBinding saveCardLayout, LayoutPrepayAutoPaymentBinding autoPaymentLayout, PaymentButton btnPay, PaymentButton btnGPay, PaymentButton btnSbp) {
    this.rootView = rootView;
    this.rvCards = rvCards;
    this.tvPayMethodTitle = tvPayMethodTitle;
    this.tvPayMethod = tvPayMethod;
    this.groupSelectPayMethod = groupSelectPayMethod;
    this.saveCardLayout = saveCardLayout;
    this.autoPaymentLayout = autoPaymentLayout;
    this.btnPay = btnPay;
    this.btnGPay = btnGPay;
    this.btnSbp = btnSbp;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutPrepayPaymentPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_prepay_payment_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutPrepayPaymentPanelBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rv_cards;
      RecyclerView rvCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
        break missingId;
      }
      id = R.id.tv_pay_method_title;
      TextView tvPayMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethodTitle == null) {
        break missingId;
      }
      id = R.id.tv_pay_method;
      TextView tvPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethod == null) {
        break missingId;
      }
      id = R.id.group_select_pay_method;
      Group groupSelectPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (groupSelectPayMethod == null) {
        break missingId;
      }
      id = R.id.save_card_layout;
      // The include is fetched as a plain View; the nested binding then checks the typed child
      // views inside it.
      View saveCardLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (saveCardLayoutView == null) {
        break missingId;
      }
      // Runs before auto_payment_layout is looked up, so a missing child of the save-card layout
      // throws from LayoutPrepaySaveCardBinding.bind with that child's ID before any later ID here
      // is checked.
      LayoutPrepaySaveCardBinding saveCardLayout = LayoutPrepaySaveCardBinding.bind(saveCardLayoutView);
      id = R.id.auto_payment_layout;
      View autoPaymentLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (autoPaymentLayoutView == null) {
        break missingId;
      }
      LayoutPrepayAutoPaymentBinding autoPaymentLayout = LayoutPrepayAutoPaymentBinding.bind(autoPaymentLayoutView);
      id = R.id.btn_pay;
      PaymentButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }
      id = R.id.btn_g_pay;
      PaymentButton btnGPay = ViewBindings.findChildViewById(rootView, id);
      if (btnGPay == null) {
        break missingId;
      }
      id = R.id.btn_sbp;
      PaymentButton btnSbp = ViewBindings.findChildViewById(rootView, id);
      if (btnSbp == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root is cast to ConstraintLayout, which
      // must match the layout's root type.
      return new LayoutPrepayPaymentPanelBinding((ConstraintLayout) rootView, rvCards, tvPayMethodTitle, tvPayMethod, groupSelectPayMethod, saveCardLayout, autoPaymentLayout, btnPay, btnGPay, btnSbp);
    }
    // Example: if btn_g_pay is absent, id was last set to R.id.btn_g_pay, so the message names
    // btn_g_pay and btn_sbp is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
