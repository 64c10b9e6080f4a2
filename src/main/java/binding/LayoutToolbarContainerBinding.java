/*
 * Binds the layout_toolbar_container layout, a FrameLayout root holding one required toolbar.
 * inflate creates the layout and delegates to bind, which also serves layouts that include this
 * one.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class LayoutToolbarContainerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final Toolbar toolbar;

  private LayoutToolbarContainerBinding(FrameLayout rootView, Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutToolbarContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_toolbar_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutToolbarContainerBinding bind(View rootView) {
    // With only one required view there is no labeled block; the check and throw sit inline.
    int id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout for this cast to succeed.
    return new LayoutToolbarContainerBinding((FrameLayout) rootView, toolbar);
  }
}
