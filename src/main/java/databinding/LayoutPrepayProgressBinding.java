/*
 * Wraps the progress layout, a FrameLayout root with one ProgressBar. inflate loads
 * R.layout.layout_prepay_progress and optionally attaches it, and bind resolves the bar by ID or
 * throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class LayoutPrepayProgressBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ProgressBar progressBar;

  private LayoutPrepayProgressBinding(FrameLayout rootView, ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passing false to the inflater and calling addView afterwards gives the root layout params from
   * a non-null parent, but adds it only when attachToParent is true.
   */
  public static LayoutPrepayProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_prepay_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutPrepayProgressBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // LayoutPrepayStateBinding reaches this through its progress_layout child; the root there
      // must also be a FrameLayout for this cast.
      return new LayoutPrepayProgressBinding((FrameLayout) rootView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
