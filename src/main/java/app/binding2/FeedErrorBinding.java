/*
 * Binds the feed_error layout: an ImageView icon, a title TextView and a retry Button under a
 * LinearLayout root. It can be inflated alone or bound to an existing tree, as FeedBinding does
 * for its errorContainer view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class FeedErrorBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView icon;

  public final TextView title;

  public final Button retryButton;

  private FeedErrorBinding(LinearLayout rootView, ImageView icon, TextView title, Button retryButton) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.retryButton = retryButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FeedErrorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FeedErrorBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate reaches here with a null parent, which skips both the parent layout
    // params and the addView branch.
    View root = inflater.inflate(R.layout.feed_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedErrorBinding bind(View rootView) {
    int id;
    // Searching starts at icon; if the icon view is absent, the message names icon even when title
    // and retryButton are missing too.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // rootView is the view passed in, so when bound from FeedBinding it is the errorContainer
      // view itself.
      return new FeedErrorBinding((LinearLayout) rootView, icon, title, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
