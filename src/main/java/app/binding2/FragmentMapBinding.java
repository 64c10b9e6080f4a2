/*
 * Binds the fragment_map layout, exposing its root and its single toolbar. inflate builds the tree
 * and passes the root to bind, which throws with the resource name if the toolbar is missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class FragmentMapBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  private FragmentMapBinding(LinearLayout rootView, Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parentless overload exists here. parent must be non-null when attachToParent is true,
   * because addView is called on it.
   */
  public static FragmentMapBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMapBinding bind(View rootView) {
    int id;
    // With a single lookup, a break always leaves id equal to R.id.toolbar.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentMapBinding((LinearLayout) rootView, toolbar);
    }
    // Reached only when the toolbar lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
