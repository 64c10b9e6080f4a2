/*
 * Holds typed references to the views of a layout whose root is a CoordinatorLayout. inflate
 * creates the view tree and hands it to bind, which looks up seven required children by ID in a
 * fixed order. The binding is built only when every child is found. The first absent child stops
 * the lookup and raises a NullPointerException naming that ID's resource name, so a returned
 * binding never has a null field.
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

public final class FragmentPaymentPreSuccessBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it, and bind fills it by casting its argument to
   * CoordinatorLayout.
   */
  private final CoordinatorLayout rootView;

  public final TextView titleTextView;

  public final TextView amountTextView;

  public final TextView transactionIdTextView;

  public final RecyclerView itemsRecyclerView;

  public final LinearLayout bottomSheet;

  public final RecyclerView ctaRecyclerView;

  public final Button primaryButton;

  /**
   * Private, so instances come only from bind, which passes non-null views after every lookup has
   * passed.
   */
  private FragmentPaymentPreSuccessBinding(CoordinatorLayout rootView, TextView titleTextView, TextView amountTextView, TextView transactionIdTextView, RecyclerView itemsRecyclerView, LinearLayout bottomSheet, RecyclerView ctaRecyclerView, Button primaryButton) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.amountTextView = amountTextView;
    this.transactionIdTextView = transactionIdTextView;
    this.itemsRecyclerView = itemsRecyclerView;
    this.bottomSheet = bottomSheet;
    this.ctaRecyclerView = ctaRecyclerView;
    this.primaryButton = primaryButton;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is always called with false and the root is added afterwards by hand, so parent
   * must be non-null when attachToParent is true or addView throws. With false, a non-null parent
   * only supplies layout parameters for the root.
   */
  public static FragmentPaymentPreSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_pre_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPaymentPreSuccessBinding bind(View rootView) {
    int id;
    // id always holds the ID being looked up when a break leaves this block, which is what lets
    // the code after the block name the absent view.
    missingId: {
      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }
      id = R.id.amount_text_view;
      TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }
      id = R.id.transaction_id_text_view;
      TextView transactionIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (transactionIdTextView == null) {
        break missingId;
      }
      id = R.id.items_recycler_view;
      RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecyclerView == null) {
        break missingId;
      }
      id = R.id.bottom_sheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      id = R.id.cta_recycler_view;
      RecyclerView ctaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ctaRecyclerView == null) {
        break missingId;
      }
      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // This cast throws ClassCastException if bind is handed a view that is not a
      // CoordinatorLayout or a subclass of it.
      return new FragmentPaymentPreSuccessBinding((CoordinatorLayout) rootView, titleTextView, amountTextView, transactionIdTextView, itemsRecyclerView, bottomSheet, ctaRecyclerView, primaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
