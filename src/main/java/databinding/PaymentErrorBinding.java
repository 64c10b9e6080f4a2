/*
 * Binds the payment error screen: a LinearLayout root with a back ImageView, a ScrollView, four
 * TextViews for error name, message, amount and transaction id, and primary and secondary Buttons.
 * inflate loads R.layout.payment_error and passes its root to bind. bind resolves the eight views
 * by ID in declaration order and returns the binding only if every one is found. Fields are final
 * and public and are set once in the private constructor, so the binding is a fixed set of
 * references into the tree it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class PaymentErrorBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView backButton;

  /**
   * findChildViewById searches all descendants of rootView, so views nested inside this ScrollView
   * are also found by the later lookups.
   */
  public final ScrollView scrollView;

  public final TextView errorName;

  public final TextView errorMessage;

  public final TextView amountText;

  public final TextView transactionIdText;

  public final Button primaryButton;

  public final Button secondaryButton;

  private PaymentErrorBinding(LinearLayout rootView, ImageView backButton, ScrollView scrollView, TextView errorName, TextView errorMessage, TextView amountText, TextView transactionIdText, Button primaryButton, Button secondaryButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.scrollView = scrollView;
    this.errorName = errorName;
    this.errorMessage = errorMessage;
    this.amountText = amountText;
    this.transactionIdText = transactionIdText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater never attaches the view itself; parent supplies layout params, and when
   * attachToParent is true, addView appends the root as the parent's last child.
   */
  public static PaymentErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PaymentErrorBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.error_name;
      TextView errorName = ViewBindings.findChildViewById(rootView, id);
      if (errorName == null) {
        break missingId;
      }
      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }
      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }
      id = R.id.transaction_id_text;
      TextView transactionIdText = ViewBindings.findChildViewById(rootView, id);
      if (transactionIdText == null) {
        break missingId;
      }
      id = R.id.primary_button;
      // Both buttons are required; a layout lacking secondary_button makes bind throw at the next
      // lookup even though primary_button was found.
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }
      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another type fails here with
      // ClassCastException even when all IDs resolve.
      return new PaymentErrorBinding((LinearLayout) rootView, backButton, scrollView, errorName, errorMessage, amountText, transactionIdText, primaryButton, secondaryButton);
    }
    // Example: if transaction_id_text is missing, id was set to it just before the failed check,
    // so the message is Missing required view with ID: followed by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
