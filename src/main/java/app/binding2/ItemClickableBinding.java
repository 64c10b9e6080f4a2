/*
 * Binds the item_clickable layout, a FrameLayout root, to its single child click_area, typed as a
 * plain View. inflate creates the tree, and bind confirms the child exists before building the
 * binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class ItemClickableBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final View clickArea;

  private ItemClickableBinding(FrameLayout rootView, View clickArea) {
    this.rootView = rootView;
    this.clickArea = clickArea;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemClickableBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Not attached by the inflater, so the root is returned; addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_clickable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemClickableBinding bind(View rootView) {
    int id;
    missingId: {
      // The resource id is click_area while the field is clickArea, so a missing child makes the
      // error name click_area.
      id = R.id.click_area;
      View clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      return new ItemClickableBinding((FrameLayout) rootView, clickArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
