/*
 * Holds a typed reference to the count text of the cluster_marker layout, whose root is a
 * FrameLayout. Both inflate overloads end in bind, which finds the single child and casts the
 * root, or throws naming the missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class ClusterMarkerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView countText;

  private ClusterMarkerBinding(FrameLayout rootView, TextView countText) {
    this.rootView = rootView;
    this.countText = countText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's own layout attributes are not resolved against any container,
   * and nothing is attached.
   */
  public static ClusterMarkerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  public static ClusterMarkerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cluster_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ClusterMarkerBinding bind(View rootView) {
    int id;
    // Only one lookup sits inside this block, so any exception names count_text.
    missingId: {
      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ClusterMarkerBinding((FrameLayout) rootView, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
