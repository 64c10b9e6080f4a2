/*
 * Binds pay_method_dialog, a LinearLayout root holding a close ImageView, a ProgressBar and a
 * RecyclerView for items. inflate creates the tree and delegates to bind, which requires iv_close,
 * pb_loading and rv_items in that order and returns a holder of the root and those three views.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class PayMethodDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivClose;

  public final ProgressBar pbLoading;

  public final RecyclerView rvItems;

  private PayMethodDialogBinding(LinearLayout rootView, ImageView ivClose, ProgressBar pbLoading, RecyclerView rvItems) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.pbLoading = pbLoading;
    this.rvItems = rvItems;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PayMethodDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The third inflate argument is always false; attachment is handled only by the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pay_method_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Field names differ from the underscored resource ids they come from; for example ivClose is
   * bound from R.id.iv_close, and the error message shows the underscored name.
   */
  public static PayMethodDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }
      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      return new PayMethodDialogBinding((LinearLayout) rootView, ivClose, pbLoading, rvItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
