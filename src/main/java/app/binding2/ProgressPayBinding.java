/*
 * Binds a FrameLayout-rooted screen with a toolbar, a ProgressPayButton and a RecyclerView.
 * inflate creates the tree from a fixed layout resource, attaches it on request and calls bind;
 * bind resolves the toolbar, pay button and list by id, reuses the root as container, and returns
 * the binding whose getRoot gives that root. A missing child ends with a NullPointerException
 * carrying its resource name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.common.ui.widget.ProgressPayButton;

public final class ProgressPayBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final Toolbar toolbar;

  public final FrameLayout container;

  public final ProgressPayButton payButton;

  public final RecyclerView recyclerView;

  private ProgressPayBinding(FrameLayout rootView, Toolbar toolbar,
      FrameLayout container, ProgressPayButton payButton,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.container = container;
    this.payButton = payButton;
    this.recyclerView = recyclerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ProgressPayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558569, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProgressPayBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = 2131361967;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // container is the root itself, so it and rootView are the same FrameLayout; the cast fails
      // with a ClassCastException if the root is another type.
      FrameLayout container = (FrameLayout) rootView;

      id = 2131362993;
      ProgressPayButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      // Last lookup: if it fails, id still holds this value, so the message names the list view's
      // resource.
      id = 2131363046;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ProgressPayBinding((FrameLayout) rootView, toolbar, container, payButton,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
