/*
 * Binds the policy_status layout: a FrameLayout root with a plain itemRoot view, one included text
 * item and three included status views. bind resolves them in the order itemRoot, textItem,
 * prolongStatus, activeStatus, unpaidStatus, and wraps each include in its own binding class as
 * soon as it is found. The first absent ID ends the search and is reported by resource name. A
 * fault inside an included layout is instead raised by the nested bind call.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class PolicyStatusBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final View itemRoot;

  public final PolicyTextItemBinding textItem;

  public final IncludedStatusBinding prolongStatus;

  public final IncludedStatusBinding activeStatus;

  public final IncludedStatusBinding unpaidStatus;

  private PolicyStatusBinding(FrameLayout rootView, View itemRoot, PolicyTextItemBinding textItem, IncludedStatusBinding prolongStatus, IncludedStatusBinding activeStatus, IncludedStatusBinding unpaidStatus) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.textItem = textItem;
    this.prolongStatus = prolongStatus;
    this.activeStatus = activeStatus;
    this.unpaidStatus = unpaidStatus;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PolicyStatusBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated unattached so the returned binding's root is the status view itself, then attached by
   * hand when attachToParent is true; a null parent is valid only when the flag is false.
   */
  public static PolicyStatusBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.policy_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PolicyStatusBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.itemRoot;
      View itemRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemRoot == null) {
        break missingId;
      }

      id = R.id.textItem;
      View textItem_view = ViewBindings.findChildViewById(rootView, id);
      if (textItem_view == null) {
        break missingId;
      }
      // Wrapping happens before the next lookup, so if this nested bind throws, the later status
      // views are never searched.
      PolicyTextItemBinding textItem = PolicyTextItemBinding.bind(textItem_view);

      id = R.id.prolongStatus;
      View prolongStatus_view = ViewBindings.findChildViewById(rootView, id);
      if (prolongStatus_view == null) {
        break missingId;
      }
      // prolongStatus, activeStatus and unpaidStatus share one binding type and differ only by the
      // ID searched, so swapping these IDs would silently swap the fields.
      IncludedStatusBinding prolongStatus = IncludedStatusBinding.bind(prolongStatus_view);

      id = R.id.activeStatus;
      View activeStatus_view = ViewBindings.findChildViewById(rootView, id);
      if (activeStatus_view == null) {
        break missingId;
      }
      IncludedStatusBinding activeStatus = IncludedStatusBinding.bind(activeStatus_view);

      id = R.id.unpaidStatus;
      View unpaidStatus_view = ViewBindings.findChildViewById(rootView, id);
      if (unpaidStatus_view == null) {
        break missingId;
      }
      IncludedStatusBinding unpaidStatus = IncludedStatusBinding.bind(unpaidStatus_view);

      // The cast requires the root to be a FrameLayout; itemRoot is a separate descendant found by
      // ID, not the root.
      return new PolicyStatusBinding((FrameLayout) rootView, itemRoot, textItem, prolongStatus, activeStatus, unpaidStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
