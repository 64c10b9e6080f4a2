/*
 * Binds the feed_placeholders layout: a LinearLayout root containing two large and three small
 * placeholder widgets. bind first finds all five widget views by id and only then wraps each in a
 * FeedPlaceholderWidgetBinding, so a missing id is reported before any nested bind runs. Each
 * nested holder's root is the found view itself, cast to ShimmerFrameLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class FeedPlaceholdersBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The five fields differ only in which id they were bound from; each holds one
   * ShimmerFrameLayout.
   */
  public final FeedPlaceholderWidgetBinding largeWidgetFirst;

  public final FeedPlaceholderWidgetBinding largeWidgetSecond;

  public final FeedPlaceholderWidgetBinding smallWidgetFirst;

  public final FeedPlaceholderWidgetBinding smallWidgetSecond;

  public final FeedPlaceholderWidgetBinding smallWidgetThird;

  private FeedPlaceholdersBinding(LinearLayout rootView, FeedPlaceholderWidgetBinding largeWidgetFirst,
      FeedPlaceholderWidgetBinding largeWidgetSecond, FeedPlaceholderWidgetBinding smallWidgetFirst,
      FeedPlaceholderWidgetBinding smallWidgetSecond, FeedPlaceholderWidgetBinding smallWidgetThird) {
    this.rootView = rootView;
    this.largeWidgetFirst = largeWidgetFirst;
    this.largeWidgetSecond = largeWidgetSecond;
    this.smallWidgetFirst = smallWidgetFirst;
    this.smallWidgetSecond = smallWidgetSecond;
    this.smallWidgetThird = smallWidgetThird;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FeedPlaceholdersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FeedPlaceholdersBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_placeholders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedPlaceholdersBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.largeWidgetFirst;
      // Kept as a plain View until the constructor call, since the nested binding does the
      // ShimmerFrameLayout cast.
      View largeWidgetFirst = ViewBindings.findChildViewById(rootView, id);
      if (largeWidgetFirst == null) {
        break missingId;
      }

      id = R.id.largeWidgetSecond;
      View largeWidgetSecond = ViewBindings.findChildViewById(rootView, id);
      if (largeWidgetSecond == null) {
        break missingId;
      }

      id = R.id.smallWidgetFirst;
      View smallWidgetFirst = ViewBindings.findChildViewById(rootView, id);
      if (smallWidgetFirst == null) {
        break missingId;
      }

      id = R.id.smallWidgetSecond;
      View smallWidgetSecond = ViewBindings.findChildViewById(rootView, id);
      if (smallWidgetSecond == null) {
        break missingId;
      }

      id = R.id.smallWidgetThird;
      View smallWidgetThird = ViewBindings.findChildViewById(rootView, id);
      if (smallWidgetThird == null) {
        break missingId;
      }

      // The five nested bind calls run left to right as constructor arguments. Their null check
      // cannot fire, because every view was checked above. A view that is not a ShimmerFrameLayout
      // stops construction with ClassCastException at the first such argument.
      return new FeedPlaceholdersBinding((LinearLayout) rootView,
          FeedPlaceholderWidgetBinding.bind(largeWidgetFirst),
          FeedPlaceholderWidgetBinding.bind(largeWidgetSecond),
          FeedPlaceholderWidgetBinding.bind(smallWidgetFirst),
          FeedPlaceholderWidgetBinding.bind(smallWidgetSecond),
          FeedPlaceholderWidgetBinding.bind(smallWidgetThird));
    }
    // For example, if smallWidgetSecond is missing, id equals R.id.smallWidgetSecond here and
    // smallWidgetThird was never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
