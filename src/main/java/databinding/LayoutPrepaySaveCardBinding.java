/*
 * Binds the save-card row: a LinearLayout root with a CheckBox, an info ImageView and a plain
 * View. bind looks up each of the three by ID after inflate loads
 * R.layout.layout_prepay_save_card. The binding is used directly, or nested inside
 * LayoutPrepayPaymentPanelBinding, which calls bind on its save_card_layout child.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class LayoutPrepaySaveCardBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CheckBox cbSaveCard;

  public final ImageView ivSaveCardInfo;

  /**
   * Typed as a plain View, so callers get only the View API from this reference.
   */
  public final View viewHighlight;

  private LayoutPrepaySaveCardBinding(LinearLayout rootView, CheckBox cbSaveCard, ImageView ivSaveCardInfo, View viewHighlight) {
    this.rootView = rootView;
    this.cbSaveCard = cbSaveCard;
    this.ivSaveCardInfo = ivSaveCardInfo;
    this.viewHighlight = viewHighlight;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutPrepaySaveCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_prepay_save_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutPrepaySaveCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cb_save_card;
      CheckBox cbSaveCard = ViewBindings.findChildViewById(rootView, id);
      if (cbSaveCard == null) {
        break missingId;
      }
      id = R.id.iv_save_card_info;
      ImageView ivSaveCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveCardInfo == null) {
        break missingId;
      }
      id = R.id.view_highlight;
      // Declared as View, this lookup accepts any view type under view_highlight, unlike the typed
      // lookups above.
      View viewHighlight = ViewBindings.findChildViewById(rootView, id);
      if (viewHighlight == null) {
        break missingId;
      }

      return new LayoutPrepaySaveCardBinding((LinearLayout) rootView, cbSaveCard, ivSaveCardInfo, viewHighlight);
    }
    // Reached only through a break, so id is the first of the three IDs found missing; for example
    // view_highlight when the check box and icon were both present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
