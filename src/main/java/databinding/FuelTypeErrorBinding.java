/*
 * Binds a small error layout rooted in a LinearLayout that holds a content container and a retry
 * button. inflate builds it from R.layout.fuel_type_error. bind checks clContent and then
 * btnRetry, throwing a NullPointerException with the resource name of the first one absent.
 * FuelTypeBinding reaches this class by calling bind on its included errorView container.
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

public final class FuelTypeErrorBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout clContent;

  public final Button btnRetry;

  private FuelTypeErrorBinding(LinearLayout rootView, LinearLayout clContent, Button btnRetry) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.btnRetry = btnRetry;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null, because the root is added by parent.addView
   * after inflation.
   */
  public static FuelTypeErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fuel_type_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FuelTypeErrorBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.clContent;
      LinearLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // Both views were checked non-null above, so the binding's fields are never null.
      return new FuelTypeErrorBinding((LinearLayout) rootView, clContent, btnRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
