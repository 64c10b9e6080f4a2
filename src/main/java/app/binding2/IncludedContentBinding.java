package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class IncludedContentBinding implements ViewBinding {
  private final LinearLayout rootView;

  private IncludedContentBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static IncludedContentBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IncludedContentBinding((LinearLayout) rootView);
  }
}
