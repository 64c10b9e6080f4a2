/*
 * Binds the fragment_jalbe_tia layout, a LinearLayout root, to eight children: six TextViews, a
 * ProgressBar and a ProgressPayButton. inflate creates the tree and passes it to bind. bind checks
 * all eight ids in declaration order and builds the binding only if every one is found; the fields
 * are then fixed for the life of the binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;
import ru.syredex.android.common.ui.widget.ProgressPayButton;

public final class JalbeTiaBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvDiscountBadge;

  public final TextView tvCurrentAmount;

  public final TextView tvAmountWithoutDiscount;

  public final ProgressBar progressBar;

  public final TextView tvFinePaidDate;

  public final TextView tvPaid;

  public final TextView tvUnpaid;

  /**
   * The field and its id are both spelled paybutton in lower case, unlike the other camelCase
   * names, and the error message uses the id.
   */
  public final ProgressPayButton paybutton;

  private JalbeTiaBinding(LinearLayout rootView, TextView tvDiscountBadge, TextView tvCurrentAmount, TextView tvAmountWithoutDiscount, ProgressBar progressBar, TextView tvFinePaidDate, TextView tvPaid, TextView tvUnpaid, ProgressPayButton paybutton) {
    this.rootView = rootView;
    this.tvDiscountBadge = tvDiscountBadge;
    this.tvCurrentAmount = tvCurrentAmount;
    this.tvAmountWithoutDiscount = tvAmountWithoutDiscount;
    this.progressBar = progressBar;
    this.tvFinePaidDate = tvFinePaidDate;
    this.tvPaid = tvPaid;
    this.tvUnpaid = tvUnpaid;
    this.paybutton = paybutton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static JalbeTiaBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // inflate returns the root because attachToRoot is false; with attachToParent true, addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_jalbe_tia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static JalbeTiaBinding bind(View rootView) {
    int id;
    // Each miss breaks out with id holding the failing id; if tvPaid is absent, tvUnpaid and
    // paybutton are never looked up and the message names tvPaid.
    missingId: {
      id = R.id.tvDiscountBadge;
      TextView tvDiscountBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountBadge == null) {
        break missingId;
      }

      id = R.id.tvCurrentAmount;
      TextView tvCurrentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountWithoutDiscount;
      TextView tvAmountWithoutDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountWithoutDiscount == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvFinePaidDate;
      TextView tvFinePaidDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFinePaidDate == null) {
        break missingId;
      }

      id = R.id.tvPaid;
      TextView tvPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvPaid == null) {
        break missingId;
      }

      id = R.id.tvUnpaid;
      TextView tvUnpaid = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpaid == null) {
        break missingId;
      }

      id = R.id.paybutton;
      // The generic lookup takes its type from this declaration, so the view with id paybutton is
      // expected to be a ProgressPayButton.
      ProgressPayButton paybutton = ViewBindings.findChildViewById(rootView, id);
      if (paybutton == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups pass, so a wrong root type surfaces here as
      // ClassCastException.
      return new JalbeTiaBinding((LinearLayout) rootView, tvDiscountBadge, tvCurrentAmount, tvAmountWithoutDiscount, progressBar, tvFinePaidDate, tvPaid, tvUnpaid, paybutton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
