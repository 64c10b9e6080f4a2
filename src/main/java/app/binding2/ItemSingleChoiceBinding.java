/*
 * Wraps a LinearLayout root with no bound children. bind rejects null with the message rootView
 * and otherwise casts, so a view of another type fails with ClassCastException.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemSingleChoiceBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ItemSingleChoiceBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSingleChoiceBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemSingleChoiceBinding((LinearLayout) rootView);
  }
}
