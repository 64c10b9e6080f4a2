/*
 * Binds a small bottom-sheet layout rooted in a LinearLayout, with two ImageViews and a RatingBar.
 * bind resolves iv_payment_icon, iv_open_bottom_sheet and iv_show_bottom_sheet_close in that
 * order. It throws a NullPointerException naming the first one absent. The layout IDs use
 * snake_case, while the fields carry camelCase names.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class IncludeBottomSheetSuccessPaymentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivPaymentIcon;

  /**
   * Typed as RatingBar, so the view under R.id.iv_open_bottom_sheet must be a RatingBar or a
   * subclass for bind to succeed.
   */
  public final RatingBar ivOpenBottomSheet;

  public final ImageView ivShowBottomSheetClose;

  private IncludeBottomSheetSuccessPaymentBinding(LinearLayout rootView, ImageView ivPaymentIcon, RatingBar ivOpenBottomSheet, ImageView ivShowBottomSheetClose) {
    this.rootView = rootView;
    this.ivPaymentIcon = ivPaymentIcon;
    this.ivOpenBottomSheet = ivOpenBottomSheet;
    this.ivShowBottomSheetClose = ivShowBottomSheetClose;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because addView runs after inflation.
   */
  public static IncludeBottomSheetSuccessPaymentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_bottom_sheet_success_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeBottomSheetSuccessPaymentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_payment_icon;
      ImageView ivPaymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentIcon == null) {
        break missingId;
      }
      id = R.id.iv_open_bottom_sheet;
      RatingBar ivOpenBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenBottomSheet == null) {
        break missingId;
      }
      id = R.id.iv_show_bottom_sheet_close;
      ImageView ivShowBottomSheetClose = ViewBindings.findChildViewById(rootView, id);
      if (ivShowBottomSheetClose == null) {
        break missingId;
      }

      return new IncludeBottomSheetSuccessPaymentBinding((LinearLayout) rootView, ivPaymentIcon, ivOpenBottomSheet, ivShowBottomSheetClose);
    }
    // Reached only through a break, so the binding constructor never runs with a null view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
