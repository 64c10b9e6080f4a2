/*
 * Wraps a single ShimmerFrameLayout that is the whole feed_placeholder_widget layout, so bind
 * needs no child lookups. It checks for null, casts the root and stores it in both the root slot
 * and shimmerLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import ru.syredex.android.R;

public final class FeedPlaceholderWidgetBinding implements ViewBinding {
  private final ShimmerFrameLayout rootView;

  /**
   * Same object as rootView, kept as a named field alongside getRoot().
   */
  public final ShimmerFrameLayout shimmerLayout;

  private FeedPlaceholderWidgetBinding(ShimmerFrameLayout rootView, ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  public static FeedPlaceholderWidgetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FeedPlaceholderWidgetBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_placeholder_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedPlaceholderWidgetBinding bind(View rootView) {
    // The only failure named here is a null root; a non-null view of another class fails at the
    // cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;
    return new FeedPlaceholderWidgetBinding(shimmerLayout, shimmerLayout);
  }
}
