/*
 * Binds the order_info_not_paid layout, whose root is a LinearLayout holding one required
 * TextView, tvDescription. inflate builds the view tree and passes it to bind, which looks up
 * tvDescription and wraps the root and that view in an immutable holder; getRoot then returns the
 * root.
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

public final class OrderInfoNotPaidBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvDescription;

  private OrderInfoNotPaidBinding(LinearLayout rootView, TextView tvDescription) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OrderInfoNotPaidBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters without adding the
    // view, and the addView below does the attaching, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.order_info_not_paid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderInfoNotPaidBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new OrderInfoNotPaidBinding((LinearLayout) rootView, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
