/*
 * Holds typed references to the views of the before_payment_column_content layout, whose root is a
 * LinearLayout. bind finds each required child, casts the root and builds the binding, and throws
 * on the first view it cannot find. BeforePaymentColumnBinding.bind calls this bind on its content
 * child, so this layout may be reached on its own or nested inside that one.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class BeforePaymentColumnContentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView rv;

  public final ViewFlipper flipper;

  public final Space btnError;

  public final TextView tvDescription;

  public final Button btnPrimary;

  public final ProgressBar progressBtn;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no field is
   * ever null.
   */
  private BeforePaymentColumnContentBinding(LinearLayout rootView, RecyclerView rv, ViewFlipper flipper, Space btnError, TextView tvDescription, Button btnPrimary, ProgressBar progressBtn) {
    this.rootView = rootView;
    this.rv = rv;
    this.flipper = flipper;
    this.btnError = btnError;
    this.tvDescription = tvDescription;
    this.btnPrimary = btnPrimary;
    this.progressBtn = progressBtn;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent is used only for its layout params unless attachToParent is true, in which case it must
   * be non-null for addView.
   */
  public static BeforePaymentColumnContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.before_payment_column_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Never returns null: each path ends with a complete binding or an exception.
   */
  public static BeforePaymentColumnContentBinding bind(View rootView) {
    int id;
    // The six lookups run in field order from rv to progressBtn. If both flipper and progressBtn
    // are absent, the message names flipper, because the break happens at the first failure.
    missingId: {
      id = R.id.rv;
      // findChildViewById searches the descendants of rootView, not rootView itself, and its
      // generic return is cast on assignment. A view of another class under this id therefore
      // throws ClassCastException rather than breaking to the missing-view error.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.btnError;
      // The declared type here is Space. The view under this id must be a Space, or the
      // assignment's cast fails.
      Space btnError = ViewBindings.findChildViewById(rootView, id);
      if (btnError == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.btnPrimary;
      Button btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.progressBtn;
      ProgressBar progressBtn = ViewBindings.findChildViewById(rootView, id);
      if (progressBtn == null) {
        break missingId;
      }

      return new BeforePaymentColumnContentBinding((LinearLayout) rootView, rv, flipper, btnError, tvDescription, btnPrimary, progressBtn);
    }
    // getResourceName returns the full package:type/name form of the id, which goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
