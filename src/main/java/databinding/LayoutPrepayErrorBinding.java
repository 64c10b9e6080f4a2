/*
 * Binds the error layout, a LinearLayout root holding a retry Button. inflate loads
 * R.layout.layout_prepay_error and passes the root to bind, which finds the button by ID or
 * throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class LayoutPrepayErrorBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnRetry;

  private LayoutPrepayErrorBinding(LinearLayout rootView, Button btnRetry) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutPrepayErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_prepay_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * LayoutPrepayStateBinding calls this for its error_layout child, so a missing btn_retry there
   * surfaces as this method's exception naming btn_retry.
   */
  public static LayoutPrepayErrorBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      return new LayoutPrepayErrorBinding((LinearLayout) rootView, btnRetry);
    }
    // getResourceName turns the numeric ID into its full name in the form package:id/entry, so the
    // message shows btn_retry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
