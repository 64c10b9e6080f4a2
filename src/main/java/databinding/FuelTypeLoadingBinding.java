/*
 * Binds the loading layout, a LinearLayout root with one required clContent child. bind throws a
 * NullPointerException naming clContent when that child is absent. FuelTypeBinding uses this bind
 * for its layoutLoading container.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class FuelTypeLoadingBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * FuelTypeErrorBinding also looks up R.id.clContent, but each bind searches only under its own
   * root, so the two do not clash.
   */
  public final LinearLayout clContent;

  private FuelTypeLoadingBinding(LinearLayout rootView, LinearLayout clContent) {
    this.rootView = rootView;
    this.clContent = clContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FuelTypeLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fuel_type_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FuelTypeLoadingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.clContent;
      LinearLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      return new FuelTypeLoadingBinding((LinearLayout) rootView, clContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
