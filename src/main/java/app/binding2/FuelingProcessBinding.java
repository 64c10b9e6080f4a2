/*
 * Binds the fueling_process layout, giving typed access to a header, a title, a subtitle and the
 * PointSeparatedTextView used for the fuel amount. inflate creates the tree and delegates to bind.
 * bind finds each view by id beneath the root and fails fast on the first one the layout lacks.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.PointSeparatedTextView;
import ru.syredex.android.R;

public final class FuelingProcessBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvHeader;

  public final TextView tvTitle;

  public final TextView tvSubtitle;

  public final PointSeparatedTextView tvFuelAmount;

  private FuelingProcessBinding(LinearLayout rootView, TextView tvHeader, TextView tvTitle, TextView tvSubtitle, PointSeparatedTextView tvFuelAmount) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvFuelAmount = tvFuelAmount;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FuelingProcessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout parameters here. When attachToParent is true, the addView below
    // attaches the root, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fueling_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FuelingProcessBinding bind(View rootView) {
    // Holds the id under test, and once a check breaks out it is the id reported. For example, a
    // layout lacking tvSubtitle yields a message with tvSubtitle's resource name, and tvFuelAmount
    // is never looked up.
    int id;
    missingId: {
      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvFuelAmount;
      // The lookup result is typed as PointSeparatedTextView, so a view of another class under
      // this id fails with ClassCastException, not with the missing-view message.
      PointSeparatedTextView tvFuelAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelAmount == null) {
        break missingId;
      }

      return new FuelingProcessBinding((LinearLayout) rootView, tvHeader, tvTitle, tvSubtitle, tvFuelAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
