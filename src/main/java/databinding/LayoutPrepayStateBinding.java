/*
 * Binds a FrameLayout that includes three sub-layouts (error, progress and banner) and exposes
 * each one as its own binding. bind finds each included root by ID and delegates to the matching
 * child bind in order: error, then progress, then banner. A missing include, or a missing view
 * inside one, throws. Callers therefore get either every child bound or no binding at all.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class LayoutPrepayStateBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LayoutPrepayErrorBinding errorLayout;

  public final LayoutPrepayProgressBinding progressLayout;

  /**
   * The view_item include is bound as a LayoutPrepayBannerBinding, so its root must be a
   * FrameLayout containing iv_banner.
   */
  public final LayoutPrepayBannerBinding viewItem;

  private LayoutPrepayStateBinding(FrameLayout rootView, LayoutPrepayErrorBinding errorLayout, LayoutPrepayProgressBinding progressLayout, LayoutPrepayBannerBinding viewItem) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.progressLayout = progressLayout;
    this.viewItem = viewItem;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutPrepayStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_prepay_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutPrepayStateBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.error_layout;
      View errorLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutView == null) {
        break missingId;
      }
      // The child bind runs before the next lookup; if btn_retry is missing inside the include,
      // that exception leaves this method and progress_layout is never checked.
      LayoutPrepayErrorBinding errorLayout = LayoutPrepayErrorBinding.bind(errorLayoutView);
      id = R.id.progress_layout;
      View progressLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (progressLayoutView == null) {
        break missingId;
      }
      LayoutPrepayProgressBinding progressLayout = LayoutPrepayProgressBinding.bind(progressLayoutView);
      id = R.id.view_item;
      View viewItemView = ViewBindings.findChildViewById(rootView, id);
      if (viewItemView == null) {
        break missingId;
      }
      LayoutPrepayBannerBinding viewItem = LayoutPrepayBannerBinding.bind(viewItemView);

      return new LayoutPrepayStateBinding((FrameLayout) rootView, errorLayout, progressLayout, viewItem);
    }
    // Only the three include IDs can reach this point; missing views inside an include are
    // reported by the child binding's own throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
