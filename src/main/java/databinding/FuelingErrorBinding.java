/*
 * Binds an error layout rooted in a LinearLayout that holds title, sum, error and message texts, a
 * PointSeparatedTextView, a confirm button, and a FrameLayout under R.id.btnCancel. inflate builds
 * the tree from R.layout.fueling_error and passes it to bind, which checks seven IDs in field
 * order. The first absent ID ends binding with a NullPointerException carrying its resource name,
 * so a returned binding has all seven references set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.PointSeparatedTextView;
import ru.syredex.android.R;

public final class FuelingErrorBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvTitle;

  /**
   * Typed as PointSeparatedTextView, so the view under R.id.fuelInfo must be that class or a
   * subclass, or bind throws ClassCastException on assignment.
   */
  public final PointSeparatedTextView fuelInfo;

  public final TextView tvSum;

  public final TextView tvError;

  public final TextView tvErrorMessage;

  public final Button btnConfirm;

  /**
   * Typed as a FrameLayout, so callers get container methods rather than Button ones.
   */
  public final FrameLayout btnCancel;

  private FuelingErrorBinding(LinearLayout rootView, TextView tvTitle, PointSeparatedTextView fuelInfo, TextView tvSum, TextView tvError, TextView tvErrorMessage, Button btnConfirm, FrameLayout btnCancel) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.fuelInfo = fuelInfo;
    this.tvSum = tvSum;
    this.tvError = tvError;
    this.tvErrorMessage = tvErrorMessage;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FuelingErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fueling_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step sets id before its lookup so that, after a break, the message code below still knows
   * which ID failed; for example, an absent tvError leaves id equal to R.id.tvError.
   */
  public static FuelingErrorBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.fuelInfo;
      PointSeparatedTextView fuelInfo = ViewBindings.findChildViewById(rootView, id);
      if (fuelInfo == null) {
        break missingId;
      }

      id = R.id.tvSum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      FrameLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      return new FuelingErrorBinding((LinearLayout) rootView, tvTitle, fuelInfo, tvSum, tvError, tvErrorMessage, btnConfirm, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
