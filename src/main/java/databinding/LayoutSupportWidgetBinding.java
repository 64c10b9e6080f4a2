/*
 * Binds the support widget, a FrameLayout with two included sub-layouts for a loading state and a
 * content state, each exposed as its own binding. bind finds layoutLoading and then layoutContent
 * by ID and hands each root to the child binding's bind. A failure inside the content layout
 * therefore surfaces only after the loading part has bound.
 */
package databinding;

import android.widget.FrameLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class LayoutSupportWidgetBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LayoutSupportWidgetLoadingBinding layoutLoading;

  public final LayoutSupportWidgetContentBinding layoutContent;

  private LayoutSupportWidgetBinding(FrameLayout rootView, LayoutSupportWidgetLoadingBinding layoutLoading, LayoutSupportWidgetContentBinding layoutContent) {
    this.rootView = rootView;
    this.layoutLoading = layoutLoading;
    this.layoutContent = layoutContent;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutSupportWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_support_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutSupportWidgetBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.layoutLoading;
      View layoutLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingView == null) {
        break missingId;
      }
      // LayoutSupportWidgetLoadingBinding.bind checks no child IDs, so this step can fail only
      // with a ClassCastException if the included root is not a FrameLayout.
      LayoutSupportWidgetLoadingBinding layoutLoading = LayoutSupportWidgetLoadingBinding.bind(layoutLoadingView);

      id = R.id.layoutContent;
      View layoutContentView = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentView == null) {
        break missingId;
      }
      // LayoutSupportWidgetContentBinding.bind may throw its own exception naming a missing child
      // such as ivIconRight; nothing here catches it.
      LayoutSupportWidgetContentBinding layoutContent = LayoutSupportWidgetContentBinding.bind(layoutContentView);

      return new LayoutSupportWidgetBinding((FrameLayout) rootView, layoutLoading, layoutContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
