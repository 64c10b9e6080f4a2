/*
 * Binds the layout_empty_state tree: a FrameLayout root holding a content LinearLayout, an icon, a
 * title, a subtitle and a retry button, all required. Both inflate and bind go through require for
 * each child, so callers get either a fully populated binding or an exception.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class LayoutEmptyStateBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout clContent;
  public final ImageView icon;
  public final TextView title;
  public final TextView subtitle;
  public final Button retryButton;

  private LayoutEmptyStateBinding(FrameLayout rootView, LinearLayout clContent, ImageView icon, TextView title, TextView subtitle, Button retryButton) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.retryButton = retryButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated against parent but left detached, then added only when attachToParent is
   * true. A null parent is fine only when attachToParent is false.
   */
  public static LayoutEmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutEmptyStateBinding bind(View rootView) {
    return new LayoutEmptyStateBinding((FrameLayout) rootView,
        LayoutEmptyStateBinding.<LinearLayout>require(rootView, R.id.clContent),
        LayoutEmptyStateBinding.<ImageView>require(rootView, R.id.icon),
        LayoutEmptyStateBinding.<TextView>require(rootView, R.id.title),
        LayoutEmptyStateBinding.<TextView>require(rootView, R.id.subtitle),
        LayoutEmptyStateBinding.<Button>require(rootView, R.id.retryButton));
  }

  /**
   * Returns the child with the given id as the caller's T. The cast is unchecked, so a view of
   * another type fails with ClassCastException at the call in bind. An absent id throws
   * NullPointerException carrying its resource name.
   */
  private static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
