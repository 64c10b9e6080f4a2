/*
 * Binds a list row rooted in a LinearLayout that holds two texts, tvText and tvLabel. inflate
 * accepts a null parent. bind checks tvText before tvLabel and fails with a NullPointerException
 * naming the first ID absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class ItemTaxCodeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvText;

  public final TextView tvLabel;

  private ItemTaxCodeBinding(LinearLayout rootView, TextView tvText, TextView tvLabel) {
    this.rootView = rootView;
    this.tvText = tvText;
    this.tvLabel = tvLabel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root is inflated without layout parameters from a parent;
   * attachToParent must then be false, because parent.addView would throw.
   */
  public static ItemTaxCodeBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tax_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTaxCodeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the row's root is not a LinearLayout.
      return new ItemTaxCodeBinding((LinearLayout) rootView, tvText, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
