/*
 * Binds the fuel_type layout, rooted in a LinearLayout, which combines plain views with three
 * included layouts. bind checks eight IDs in field order. For each included layout it binds the
 * found container into a FuelTypeLoadingBinding, FuelTypeErrorBinding or FuelTypeListBinding
 * before moving on. Any absent ID, at this level or inside an included layout, aborts with a
 * NullPointerException naming it, so callers get either a complete binding or none.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class FuelTypeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivClose;

  public final TextView tvGasStationName;

  public final TextView tvDescription;

  public final FuelTypeLoadingBinding layoutLoading;

  public final FuelTypeErrorBinding errorView;

  /**
   * Kept as a plain View: bind checks only that it is present and wraps it in no binding.
   */
  public final View groupContent;

  /**
   * Holds the FuelTypeListBinding made from the container found under R.id.binding2.
   */
  public final FuelTypeListBinding binding2;

  public final Button ivGoToColumns;

  private FuelTypeBinding(LinearLayout rootView, ImageView ivClose, TextView tvGasStationName, TextView tvDescription, FuelTypeLoadingBinding layoutLoading, FuelTypeErrorBinding errorView, View groupContent, FuelTypeListBinding binding2, Button ivGoToColumns) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvGasStationName = tvGasStationName;
    this.tvDescription = tvDescription;
    this.layoutLoading = layoutLoading;
    this.errorView = errorView;
    this.groupContent = groupContent;
    this.binding2 = binding2;
    this.ivGoToColumns = ivGoToColumns;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FuelTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fuel_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which ID is reported when several are absent. With both tvDescription and
   * errorView absent, the block stops at tvDescription and only that name is reported.
   */
  public static FuelTypeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvGasStationName;
      TextView tvGasStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvGasStationName == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      // The included layout is bound here, before the next lookup, so an absent view inside it is
      // reported ahead of any later absent view in this layout.
      FuelTypeLoadingBinding binding_layoutLoading = FuelTypeLoadingBinding.bind(layoutLoading);

      id = R.id.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      FuelTypeErrorBinding binding_errorView = FuelTypeErrorBinding.bind(errorView);

      id = R.id.groupContent;
      View groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.binding2;
      View binding2 = ViewBindings.findChildViewById(rootView, id);
      if (binding2 == null) {
        break missingId;
      }
      FuelTypeListBinding binding_binding2 = FuelTypeListBinding.bind(binding2);

      id = R.id.ivGoToColumns;
      Button ivGoToColumns = ViewBindings.findChildViewById(rootView, id);
      if (ivGoToColumns == null) {
        break missingId;
      }

      // groupContent goes in as the raw view, while the three included containers go in as their
      // bindings.
      return new FuelTypeBinding((LinearLayout) rootView, ivClose, tvGasStationName, tvDescription, binding_layoutLoading, binding_errorView, groupContent, binding_binding2, ivGoToColumns);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
