/*
 * Binds the feed layout, a LinearLayout root holding a Toolbar, a title TextView, a
 * SmartRefreshLayout, a RecyclerView of widgets and three nested sections. bind resolves the seven
 * children in field order. For each nested section it first finds the container view by id and
 * then calls that section's own bind, so the services counter, error container and placeholders
 * each come back as a typed holder. Any missing id at this level ends the walk and is reported by
 * name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import ru.syredex.android.R;

public final class FeedBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final TextView tvTitle;

  /**
   * Built by FeedServicesCounterBinding.bind from the servicesCounter view, so its root is that
   * same view cast to FrameLayout.
   */
  public final FeedServicesCounterBinding servicesCounter;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView rvWidgets;

  public final FeedErrorBinding errorContainer;

  public final FeedPlaceholdersBinding placeholders;

  private FeedBinding(LinearLayout rootView, Toolbar toolbar, TextView tvTitle, FeedServicesCounterBinding servicesCounter, SmartRefreshLayout refreshLayout, RecyclerView rvWidgets, FeedErrorBinding errorContainer, FeedPlaceholdersBinding placeholders) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.servicesCounter = servicesCounter;
    this.refreshLayout = refreshLayout;
    this.rvWidgets = rvWidgets;
    this.errorContainer = errorContainer;
    this.placeholders = placeholders;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FeedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FeedBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.servicesCounter;
      View servicesCounter_view = ViewBindings.findChildViewById(rootView, id);
      if (servicesCounter_view == null) {
        break missingId;
      }
      // Nested binds run as each container is found. A missing flShimmer or tvCount inside the
      // counter therefore throws from FeedServicesCounterBinding with its own id, before
      // refreshLayout and later ids are even searched.
      FeedServicesCounterBinding servicesCounter = FeedServicesCounterBinding.bind(servicesCounter_view);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvWidgets;
      RecyclerView rvWidgets = ViewBindings.findChildViewById(rootView, id);
      if (rvWidgets == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      View errorContainer_view = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer_view == null) {
        break missingId;
      }
      // errorContainer must have a LinearLayout root with icon, title and retryButton below it, or
      // FeedErrorBinding.bind throws.
      FeedErrorBinding errorContainer = FeedErrorBinding.bind(errorContainer_view);

      id = R.id.placeholders;
      View placeholders_view = ViewBindings.findChildViewById(rootView, id);
      if (placeholders_view == null) {
        break missingId;
      }
      // FeedPlaceholdersBinding.bind in turn binds five shimmer placeholders, so the placeholders
      // view must contain all five ids.
      FeedPlaceholdersBinding placeholders = FeedPlaceholdersBinding.bind(placeholders_view);

      return new FeedBinding((LinearLayout) rootView, toolbar, tvTitle, servicesCounter, refreshLayout, rvWidgets, errorContainer, placeholders);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
