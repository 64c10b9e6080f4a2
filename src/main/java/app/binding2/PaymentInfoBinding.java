/*
 * Binds payment_info, a LinearLayout root holding close and icon images, a title, an amount shown
 * in a PointSeparatedTextView, a description and two Buttons. bind searches the seven children in
 * a fixed order and returns a holder only when all exist, otherwise it throws naming the first
 * missing id. inflate always goes through bind, so the returned fields are never null.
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

public final class PaymentInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivClose;

  public final ImageView ivIcon;

  public final TextView tvTitle;

  /**
   * Typed as PointSeparatedTextView rather than TextView, so the layout must use that class under
   * R.id.tvAmount or the assignment during bind fails with ClassCastException.
   */
  public final PointSeparatedTextView tvAmount;

  public final TextView tvDescription;

  public final Button btnPrimary;

  public final Button btnSecondary;

  private PaymentInfoBinding(LinearLayout rootView, ImageView ivClose, ImageView ivIcon, TextView tvTitle, PointSeparatedTextView tvAmount, TextView tvDescription, Button btnPrimary, Button btnSecondary) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvAmount = tvAmount;
    this.tvDescription = tvDescription;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PaymentInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned whether or not it was attached, because the inflater is told
    // not to attach it.
    View root = inflater.inflate(R.layout.payment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PaymentInfoBinding bind(View rootView) {
    int id;
    // The block label lets every failed lookup share one error path after the block; id is
    // overwritten before each search, so it always names the view being searched.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      PointSeparatedTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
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

      id = R.id.btnSecondary;
      Button btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast requires the layout root to
      // be a LinearLayout.
      return new PaymentInfoBinding((LinearLayout) rootView, ivClose, ivIcon, tvTitle, tvAmount, tvDescription, btnPrimary, btnSecondary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
