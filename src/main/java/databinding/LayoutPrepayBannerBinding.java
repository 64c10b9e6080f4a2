/*
 * Holds the banner layout's root FrameLayout and its single ImageView. inflate builds the tree
 * from R.layout.layout_prepay_banner, and bind resolves the image by ID or throws if it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class LayoutPrepayBannerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView ivBanner;

  private LayoutPrepayBannerBinding(FrameLayout rootView, ImageView ivBanner) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutPrepayBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_prepay_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Callers can use this on a tree inflated elsewhere, and LayoutPrepayStateBinding calls it for
   * its view_item child.
   */
  public static LayoutPrepayBannerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; a different root type raises
      // ClassCastException here even when iv_banner was found.
      return new LayoutPrepayBannerBinding((FrameLayout) rootView, ivBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
