/*
 * Wraps the item_header layout, a FrameLayout root with no bound children, so the binding exposes
 * only the root through getRoot.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import ru.syredex.android.R;

public final class ItemHeaderBinding implements ViewBinding {
  private final FrameLayout rootView;

  private ItemHeaderBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHeaderBinding bind(View rootView) {
    // With no child lookups, this check is the only validation: a null view fails with the message
    // rootView, and a view that is not a FrameLayout fails on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemHeaderBinding((FrameLayout) rootView);
  }
}
