/*
 * Holds typed references to the views of the confirm_big_sum_payment layout, whose root is a
 * LinearLayout: four text views and three buttons. inflate builds the tree and passes it to bind.
 * bind looks up the seven children in order, then casts the root and returns the binding, or
 * throws naming the first id that is missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class ConfirmBigSumPaymentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView itemsTextView;

  public final TextView sumTextView;

  public final TextView payerTextView;

  public final TextView cardNumberTextView;

  public final Button btnPay;

  public final Button btnConfirm;

  public final Button btnCancel;

  /**
   * Only bind constructs instances, after every lookup has succeeded, so all seven view fields are
   * set.
   */
  private ConfirmBigSumPaymentBinding(LinearLayout rootView, TextView itemsTextView, TextView sumTextView, TextView payerTextView, TextView cardNumberTextView, Button btnPay, Button btnConfirm, Button btnCancel) {
    this.rootView = rootView;
    this.itemsTextView = itemsTextView;
    this.sumTextView = sumTextView;
    this.payerTextView = payerTextView;
    this.cardNumberTextView = cardNumberTextView;
    this.btnPay = btnPay;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout params during inflation. It must be non-null if attachToParent is true,
   * because addView is then called on it.
   */
  public static ConfirmBigSumPaymentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.confirm_big_sum_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Never returns null: the result is a full binding or an exception.
   */
  public static ConfirmBigSumPaymentBinding bind(View rootView) {
    int id;
    // A null lookup breaks to the throw while id keeps the failed identifier. Only the first
    // missing view is reported, even if several are absent.
    missingId: {
      // The layout ids are snake_case while the fields are camelCase, so a renamed id must be
      // changed here and not only in the field name.
      id = R.id.items_text_view;
      TextView itemsTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemsTextView == null) {
        break missingId;
      }
      id = R.id.sum_text_view;
      TextView sumTextView = ViewBindings.findChildViewById(rootView, id);
      if (sumTextView == null) {
        break missingId;
      }
      id = R.id.payer_text_view;
      TextView payerTextView = ViewBindings.findChildViewById(rootView, id);
      if (payerTextView == null) {
        break missingId;
      }
      id = R.id.card_number_text_view;
      TextView cardNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberTextView == null) {
        break missingId;
      }
      // The three buttons are checked after all the text views. If sum_text_view and btn_cancel
      // are both missing, the error names sum_text_view.
      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new ConfirmBigSumPaymentBinding((LinearLayout) rootView, itemsTextView, sumTextView, payerTextView, cardNumberTextView, btnPay, btnConfirm, btnCancel);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
