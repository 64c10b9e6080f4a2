/*
 * Binds a layout rooted in a FrameLayout that holds a toolbar container, a recycler view, a state
 * layout, a payment panel and a mask view. Three of these are included layouts: bind finds each
 * container view by ID and passes it to that layout's own bind, which nests a child binding inside
 * this one. Lookups run in field order. An absent container, or an absent view inside an included
 * layout, ends binding with a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import binding.LayoutToolbarContainerBinding;
import ru.syredex.android.R;

public final class FragmentPrepayBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LayoutToolbarContainerBinding toolbarLayout;

  public final RecyclerView recyclerView;

  public final LayoutPrepayStateBinding stateLayout;

  /**
   * A nested binding, not a view; its own views are reached through its fields, and its container
   * through its getRoot.
   */
  public final LayoutPrepayPaymentPanelBinding paymentPanel;

  public final View clickableMask;

  private FragmentPrepayBinding(FrameLayout rootView, LayoutToolbarContainerBinding toolbarLayout, RecyclerView recyclerView, LayoutPrepayStateBinding stateLayout, LayoutPrepayPaymentPanelBinding paymentPanel, View clickableMask) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
    this.paymentPanel = paymentPanel;
    this.clickableMask = clickableMask;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because the view is added with
   * parent.addView after inflation rather than by the inflater.
   */
  public static FragmentPrepayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_prepay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPrepayBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_layout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // If the included layout lacks one of its own views, this call throws with that inner ID
      // before the remaining lookups here run.
      LayoutToolbarContainerBinding toolbarLayout = LayoutToolbarContainerBinding.bind(toolbarLayoutView);
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.state_layout;
      View stateLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (stateLayoutView == null) {
        break missingId;
      }
      LayoutPrepayStateBinding stateLayout = LayoutPrepayStateBinding.bind(stateLayoutView);
      id = R.id.payment_panel;
      View paymentPanelView = ViewBindings.findChildViewById(rootView, id);
      if (paymentPanelView == null) {
        break missingId;
      }
      LayoutPrepayPaymentPanelBinding paymentPanel = LayoutPrepayPaymentPanelBinding.bind(paymentPanelView);
      id = R.id.clickable_mask;
      View clickableMask = ViewBindings.findChildViewById(rootView, id);
      if (clickableMask == null) {
        break missingId;
      }

      return new FragmentPrepayBinding((FrameLayout) rootView, toolbarLayout, recyclerView, stateLayout, paymentPanel, clickableMask);
    }
    // Resolves the numeric ID to its full resource name for the message, so an absent
    // recycler_view gives a name ending in "id/recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
