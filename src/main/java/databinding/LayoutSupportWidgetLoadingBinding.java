/*
 * Wraps the loading layout, a FrameLayout whose children are not referenced by ID, so the binding
 * holds only its root.
 */
package databinding;

import android.widget.FrameLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class LayoutSupportWidgetLoadingBinding implements ViewBinding {
  private final FrameLayout rootView;

  private LayoutSupportWidgetLoadingBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutSupportWidgetLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_support_widget_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to look up, bind only rejects a null root with a NullPointerException whose
   * message is rootView, then casts the root to FrameLayout.
   */
  public static LayoutSupportWidgetLoadingBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutSupportWidgetLoadingBinding((FrameLayout) rootView);
  }
}
