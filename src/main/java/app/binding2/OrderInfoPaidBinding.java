/*
 * Binds the order_info_paid layout, a LinearLayout root with two required TextViews, tvDate and
 * tvDescription. inflate creates the tree and defers to bind, which finds each child and returns
 * an immutable holder exposing them and the root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class OrderInfoPaidBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvDate;

  public final TextView tvDescription;

  private OrderInfoPaidBinding(LinearLayout rootView, TextView tvDate, TextView tvDescription) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OrderInfoPaidBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_info_paid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderInfoPaidBinding bind(View rootView) {
    int id;
    // Each lookup first stores its resource id in id, so breaking out of this block leaves id
    // pointing at the first missing view; for example, if tvDate exists but tvDescription does
    // not, the exception names tvDescription.
    missingId: {
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new OrderInfoPaidBinding((LinearLayout) rootView, tvDate, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
