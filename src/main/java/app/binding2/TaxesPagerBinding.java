/*
 * Binds the taxes_pager layout, a CoordinatorLayout screen with an app bar, a custom toolbar with
 * a search field and icons, a counter include, tabs, a pull-to-refresh area around a ViewPager2,
 * and error and shimmer includes. bind fetches fifteen children through find, in the order of the
 * constructor's parameters. It wraps the three includes in bindings: FeedServicesCounterBinding
 * and the nested ErrorBinding and ShimmerBinding. A missing id stops binding with a
 * NullPointerException naming it, and ErrorBinding reuses the same find for its own three views.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import ru.syredex.android.R;

public final class TaxesPagerBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final ConstraintLayout clToolbar;

  public final Toolbar appToolbar;

  public final TextView tvToolbarTitle;

  public final EditText etSearch;

  public final ImageView ivSearchClose;

  public final ImageView ivHelp;

  public final ImageView ivSearch;

  public final ImageView ivAdd;

  /**
   * A binding for an included layout, not a view; it is built from the include's root found by the
   * id shimmerCount.
   */
  public final FeedServicesCounterBinding shimmerCount;

  public final TabLayout tabLayout;

  public final SmartRefreshLayout refreshLayout;

  public final ViewPager2 viewPager;

  /**
   * Nested binding for the error include; its views are found inside that include only.
   */
  public final ErrorBinding error;

  public final ShimmerBinding shimmer;

  private TaxesPagerBinding(CoordinatorLayout rootView, AppBarLayout appBar, ConstraintLayout clToolbar,
      Toolbar appToolbar, TextView tvToolbarTitle, EditText etSearch, ImageView ivSearchClose, ImageView ivHelp,
      ImageView ivSearch, ImageView ivAdd, FeedServicesCounterBinding shimmerCount, TabLayout tabLayout,
      SmartRefreshLayout refreshLayout, ViewPager2 viewPager, ErrorBinding error, ShimmerBinding shimmer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clToolbar = clToolbar;
    this.appToolbar = appToolbar;
    this.tvToolbarTitle = tvToolbarTitle;
    this.etSearch = etSearch;
    this.ivSearchClose = ivSearchClose;
    this.ivHelp = ivHelp;
    this.ivSearch = ivSearch;
    this.ivAdd = ivAdd;
    this.shimmerCount = shimmerCount;
    this.tabLayout = tabLayout;
    this.refreshLayout = refreshLayout;
    this.viewPager = viewPager;
    this.error = error;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxesPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent overload; it passes null with attachToParent false, so addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaxesPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Keeps the inflated root as the return value; inflating with attach true would return the
    // parent instead, and bind could not cast that to CoordinatorLayout.
    View root = inflater.inflate(R.layout.taxes_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaxesPagerBinding bind(@NonNull View rootView) {
    // Arguments are evaluated left to right, so the root cast runs first and the lookups then run
    // top to bottom. If ivHelp is missing, for example, the six finds before it succeed, the
    // exception names ivHelp, and the includes further down are never bound.
    return new TaxesPagerBinding((CoordinatorLayout) rootView,
        find(rootView, R.id.appBar),
        find(rootView, R.id.clToolbar),
        find(rootView, R.id.appToolbar),
        find(rootView, R.id.tvToolbarTitle),
        find(rootView, R.id.etSearch),
        find(rootView, R.id.ivSearchClose),
        find(rootView, R.id.ivHelp),
        find(rootView, R.id.ivSearch),
        find(rootView, R.id.ivAdd),
        FeedServicesCounterBinding.bind(find(rootView, R.id.shimmerCount)),
        find(rootView, R.id.tabLayout),
        find(rootView, R.id.refreshLayout),
        find(rootView, R.id.viewPager),
        ErrorBinding.bind(find(rootView, R.id.error)),
        ShimmerBinding.bind(find(rootView, R.id.shimmer)));
  }

  /**
   * The lookup does no type check; the inferred type is enforced where each result is passed, so a
   * view of the wrong class fails there with ClassCastException.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  /**
   * Binds the error include, which must have a LinearLayout root holding an image, a text and a
   * retry button.
   */
  public static final class ErrorBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView errorImage;

    public final TextView errorText;

    public final Button retryButton;

    private ErrorBinding(LinearLayout rootView, ImageView errorImage, TextView errorText, Button retryButton) {
      this.rootView = rootView;
      this.errorImage = errorImage;
      this.errorText = errorText;
      this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ErrorBinding bind(@NonNull View rootView) {
      return new ErrorBinding((LinearLayout) rootView, find(rootView, R.id.errorImage),
          find(rootView, R.id.errorText), find(rootView, R.id.retryButton));
    }
  }

  /**
   * Holds only the shimmer include's root; bind performs no lookup and fails only on a root that
   * is not a ShimmerFrameLayout.
   */
  public static final class ShimmerBinding implements ViewBinding {
    private final ShimmerFrameLayout rootView;

    private ShimmerBinding(ShimmerFrameLayout rootView) {
      this.rootView = rootView;
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ShimmerBinding bind(@NonNull View rootView) {
      return new ShimmerBinding((ShimmerFrameLayout) rootView);
    }
  }
}
