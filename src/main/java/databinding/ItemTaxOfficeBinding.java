/*
 * Binds a row with an icon, a title and a balance status text under a LinearLayout root. bind
 * resolves ivIcon, tvTitle and tvBalanceStatus in that order. The first one absent stops the rest
 * and raises a NullPointerException carrying its resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class ItemTaxOfficeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivIcon;

  public final TextView tvTitle;

  /**
   * Required like the others, so a row layout without this text fails binding entirely.
   */
  public final TextView tvBalanceStatus;

  private ItemTaxOfficeBinding(LinearLayout rootView, ImageView ivIcon, TextView tvTitle, TextView tvBalanceStatus) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvBalanceStatus = tvBalanceStatus;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, since the root is added by
   * parent.addView after inflation.
   */
  public static ItemTaxOfficeBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tax_office, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTaxOfficeBinding bind(View rootView) {
    int id;
    missingId: {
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

      id = R.id.tvBalanceStatus;
      TextView tvBalanceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceStatus == null) {
        break missingId;
      }

      // All three references were checked non-null above; the root cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      return new ItemTaxOfficeBinding((LinearLayout) rootView, ivIcon, tvTitle, tvBalanceStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
