/*
 * Binds photo_pager, a FrameLayout root with a download ImageView, a PageIndicatorView, a toolbar
 * and a ViewPager. inflate creates the tree and delegates to bind, which resolves download_button,
 * page_indicator, toolbar and vp_container in that order and returns an immutable holder, or
 * throws naming the first absent id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import ru.syredex.android.R;
import ru.syredex.android.common.ui.widget.PageIndicatorView;

public final class PhotoPagerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView downloadButton;

  public final PageIndicatorView pageIndicator;

  public final Toolbar toolbar;

  public final ViewPager vpContainer;

  private PhotoPagerBinding(FrameLayout rootView, ImageView downloadButton,
      PageIndicatorView pageIndicator, Toolbar toolbar, ViewPager vpContainer) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.pageIndicator = pageIndicator;
    this.toolbar = toolbar;
    this.vpContainer = vpContainer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, because the view is attached with
   * parent.addView and not by the inflater.
   */
  public static PhotoPagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhotoPagerBinding bind(View rootView) {
    int id;
    // For example, if the layout lacks page_indicator, downloadButton is found, id is then set to
    // R.id.page_indicator, the lookup returns null, and the break leads to an exception naming
    // page_indicator; toolbar and vp_container are never searched.
    missingId: {
      id = R.id.download_button;
      ImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      return new PhotoPagerBinding((FrameLayout) rootView, downloadButton, pageIndicator, toolbar,
          vpContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
