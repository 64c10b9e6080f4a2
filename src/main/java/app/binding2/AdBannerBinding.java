/*
 * Binds the ad_banner layout: a FrameLayout root with an image and a tvErid text view, both
 * required. Only the three-argument inflate exists, so callers always pass a parent, which may be
 * null, and the attach flag. bind then resolves both children or throws, naming the missing one.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class AdBannerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView image;

  public final TextView tvErid;

  private AdBannerBinding(FrameLayout rootView, ImageView image, TextView tvErid) {
    this.rootView = rootView;
    this.image = image;
    this.tvErid = tvErid;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true the parent must be non-null, since it receives addView after
   * inflation.
   */
  public static AdBannerBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdBannerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Looked up only after the image was found. If both views are absent, the error reports the
      // image id.
      id = R.id.tvErid;
      TextView tvErid = ViewBindings.findChildViewById(rootView, id);
      if (tvErid == null) {
        break missingId;
      }

      return new AdBannerBinding((FrameLayout) rootView, image, tvErid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
