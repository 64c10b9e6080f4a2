/*
 * Wraps the welcome_image layout, whose root is itself the ImageView. bind only checks for null
 * and casts, so getRoot and imageView return the same view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import ru.syredex.android.R;

public final class WelcomeImageBinding implements ViewBinding {
  private final ImageView rootView;

  public final ImageView imageView;

  private WelcomeImageBinding(ImageView rootView, ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  public ImageView getRoot() {
    return rootView;
  }

  public static WelcomeImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.welcome_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WelcomeImageBinding bind(View rootView) {
    // A null root gets a NullPointerException with the message rootView; a root of another type
    // fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    ImageView imageView = (ImageView) rootView;

    return new WelcomeImageBinding(imageView, imageView);
  }
}
