/*
 * Binds the dialog_benzuber_flow layout and exposes its one container frame; inflate builds and
 * optionally attaches the tree, then bind resolves the container.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class DialogBenzuberFlowBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout container;

  private DialogBenzuberFlowBinding(FrameLayout rootView, FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogBenzuberFlowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_benzuber_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogBenzuberFlowBinding bind(View rootView) {
    // With a single view there is no labelled block: a miss is reported right away as a
    // NullPointerException carrying the ID's resource name.
    int id = R.id.container;
    FrameLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast only after the lookup succeeds, so a root that is not a FrameLayout
    // surfaces as a ClassCastException, not a missing-view error.
    return new DialogBenzuberFlowBinding((FrameLayout) rootView, container);
  }
}
