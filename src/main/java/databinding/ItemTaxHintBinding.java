/*
 * Binds a hint row: a LinearLayout root with one required tvHint text. bind returns a binding only
 * when tvHint is found below the root; otherwise it throws a NullPointerException naming that ID.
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

public final class ItemTaxHintBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvHint;

  private ItemTaxHintBinding(LinearLayout rootView, TextView tvHint) {
    this.rootView = rootView;
    this.tvHint = tvHint;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent is allowed when attachToParent is false; with true, parent.addView needs a real
   * ViewGroup.
   */
  public static ItemTaxHintBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tax_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The search covers the views below rootView, not rootView itself, so a root that carries
   * R.id.tvHint by itself does not satisfy it.
   */
  public static ItemTaxHintBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new ItemTaxHintBinding((LinearLayout) rootView, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
