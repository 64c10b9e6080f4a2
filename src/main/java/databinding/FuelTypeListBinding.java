/*
 * Binds a list layout rooted in a LinearLayout: an info icon, a RecyclerView, and two Space views
 * on either side of it. bind resolves the four IDs in the order ivInfo, spaceStart, rv, spaceEnd
 * and fails fast on the first one absent. FuelTypeBinding nests this binding by calling bind on
 * its binding2 container, so a failure here also surfaces from FuelTypeBinding.bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class FuelTypeListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivInfo;

  /**
   * Required like every other field, so a layout without spaceStart fails binding even though a
   * Space only takes up room.
   */
  public final Space spaceStart;

  public final RecyclerView rv;

  public final Space spaceEnd;

  private FuelTypeListBinding(LinearLayout rootView, ImageView ivInfo, Space spaceStart, RecyclerView rv, Space spaceEnd) {
    this.rootView = rootView;
    this.ivInfo = ivInfo;
    this.spaceStart = spaceStart;
    this.rv = rv;
    this.spaceEnd = spaceEnd;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FuelTypeListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fuel_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a new binding on each call; nothing here caches earlier results.
   */
  public static FuelTypeListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.spaceStart;
      Space spaceStart = ViewBindings.findChildViewById(rootView, id);
      if (spaceStart == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.spaceEnd;
      Space spaceEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaceEnd == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException after all four
      // lookups have passed.
      return new FuelTypeListBinding((LinearLayout) rootView, ivInfo, spaceStart, rv, spaceEnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
