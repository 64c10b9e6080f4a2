/*
 * Binds the fragment_fines_pager screen, a CoordinatorLayout with a toolbar, a title, tabs, a
 * ViewPager, two empty-state frames and four included sub-layouts. Included views are found by ID
 * and handed to their own binding classes, so the result nests those bindings instead of raw
 * views. Lookups and nested binds interleave in one fixed order, and any failure stops the whole
 * bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import app.binding2.FeedServicesCounterBinding;
import com.google.android.material.tabs.TabLayout;
import ru.syredex.android.R;

public final class FragmentFinesPagerBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * Wraps the included view found under countFines; its children are reached through this nested
   * binding.
   */
  public final FinesCountBinding countFines;

  public final FinesPagerFabsBinding fabs;

  public final FrameLayout flEmptyView;

  public final FrameLayout flEmptyViewTest;

  public final FinesHintBinding hint;

  /**
   * Nested binding built by FeedServicesCounterBinding.bind from the view under the shimmerCount
   * ID.
   */
  public final FeedServicesCounterBinding shimmerCount;

  public final TabLayout tabLayout;

  public final Toolbar toolbar;

  public final TextView tvTitle;

  public final ViewPager viewPager;

  private FragmentFinesPagerBinding(CoordinatorLayout rootView, FinesCountBinding countFines,
      FinesPagerFabsBinding fabs, FrameLayout flEmptyView, FrameLayout flEmptyViewTest,
      FinesHintBinding hint, FeedServicesCounterBinding shimmerCount, TabLayout tabLayout,
      Toolbar toolbar, TextView tvTitle, ViewPager viewPager) {
    this.rootView = rootView;
    this.countFines = countFines;
    this.fabs = fabs;
    this.flEmptyView = flEmptyView;
    this.flEmptyViewTest = flEmptyViewTest;
    this.hint = hint;
    this.shimmerCount = shimmerCount;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentFinesPagerBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fines_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFinesPagerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.countFines;
      // The included view is fetched as a plain View because the nested binding casts it to its
      // own root type.
      View countFines = ViewBindings.findChildViewById(rootView, id);
      if (countFines == null) {
        break missingId;
      }
      // Delegating here means a child missing inside the include throws from FinesCountBinding
      // with that child's ID, before fabs or any later view is looked up.
      FinesCountBinding binding_countFines = FinesCountBinding.bind(countFines);

      id = R.id.fabs;
      View fabs = ViewBindings.findChildViewById(rootView, id);
      if (fabs == null) {
        break missingId;
      }
      // The fabs include must have a LinearLayout root and all five of its IDs, or
      // FinesPagerFabsBinding.bind throws here.
      FinesPagerFabsBinding binding_fabs = FinesPagerFabsBinding.bind(fabs);

      id = R.id.flEmptyView;
      FrameLayout flEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (flEmptyView == null) {
        break missingId;
      }

      id = R.id.flEmptyViewTest;
      FrameLayout flEmptyViewTest = ViewBindings.findChildViewById(rootView, id);
      if (flEmptyViewTest == null) {
        break missingId;
      }

      id = R.id.hint;
      View hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }
      // The hint include's root must be a BubbleLayout, because FinesHintBinding.bind casts it.
      FinesHintBinding binding_hint = FinesHintBinding.bind(hint);

      id = R.id.shimmerCount;
      View shimmerCount = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCount == null) {
        break missingId;
      }
      FeedServicesCounterBinding binding_shimmerCount = FeedServicesCounterBinding.bind(shimmerCount);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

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

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Every component is non-null here, because each missing view or failing nested bind has
      // already left the block or thrown.
      return new FragmentFinesPagerBinding((CoordinatorLayout) rootView, binding_countFines,
          binding_fabs, flEmptyView, flEmptyViewTest, binding_hint, binding_shimmerCount,
          tabLayout, toolbar, tvTitle, viewPager);
    }
    // Only IDs checked directly in this method reach this path; failures inside nested bindings
    // carry their own message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
