/*
 * Binds the feed_services_counter layout: a FrameLayout root holding a flShimmer view and a
 * tvCount TextView. FeedBinding binds it from its servicesCounter view; it can also be inflated
 * alone through either inflate overload.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class FeedServicesCounterBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any view class with this id is accepted.
   */
  public final View flShimmer;

  public final TextView tvCount;

  private FeedServicesCounterBinding(FrameLayout rootView, View flShimmer, TextView tvCount) {
    this.rootView = rootView;
    this.flShimmer = flShimmer;
    this.tvCount = tvCount;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FeedServicesCounterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FeedServicesCounterBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate itself accepts a null parent; only attachToParent true needs a real parent.
    View root = inflater.inflate(R.layout.feed_services_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedServicesCounterBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.flShimmer;
      // flShimmer is looked up before tvCount, so with both missing the exception names flShimmer.
      View flShimmer = ViewBindings.findChildViewById(rootView, id);
      if (flShimmer == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Unlike most holders in this package, the root here must be a FrameLayout, not a
      // LinearLayout.
      return new FeedServicesCounterBinding((FrameLayout) rootView, flShimmer, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
