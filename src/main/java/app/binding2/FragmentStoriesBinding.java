/*
 * Resolves the views of the fragment_stories layout into public final fields: a container, a
 * ViewPager2, a StoriesProgressView and a ProgressBar. Both inflate overloads feed bind, which
 * looks each child up in order inside a labeled block. It throws with the resource name of the
 * first one missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import ru.syredex.android.R;
import ru.syredex.android.storiesfullscreen.view.StoriesProgressView;

public final class FragmentStoriesBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final View container;

  public final ViewPager2 viewPager;

  public final StoriesProgressView progressView;

  public final ProgressBar pbLoading;

  private FragmentStoriesBinding(FrameLayout rootView, View container, ViewPager2 viewPager, StoriesProgressView progressView, ProgressBar pbLoading) {
    this.rootView = rootView;
    this.container = container;
    this.viewPager = viewPager;
    this.progressView = progressView;
    this.pbLoading = pbLoading;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no parent layout params and is not attached.
   */
  public static FragmentStoriesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  public static FragmentStoriesBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentStoriesBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.progressView;
      // The custom progress view is found like any other child; its class comes from the declared
      // variable type.
      StoriesProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, after the four lookups have all returned non-null views.
      return new FragmentStoriesBinding((FrameLayout) rootView, container, viewPager, progressView, pbLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
