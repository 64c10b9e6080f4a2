/*
 * Wraps the welcome_animation layout, whose root is itself the LottieAnimationView. bind therefore
 * does no child lookups, and getRoot and animationView return the same view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

import ru.syredex.android.R;

public final class WelcomeAnimationBinding implements ViewBinding {
  private final LottieAnimationView rootView;

  public final LottieAnimationView animationView;

  private WelcomeAnimationBinding(LottieAnimationView rootView, LottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  public LottieAnimationView getRoot() {
    return rootView;
  }

  public static WelcomeAnimationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.welcome_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WelcomeAnimationBinding bind(View rootView) {
    // The explicit check gives a null root a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a LottieAnimationView fails this cast with ClassCastException.
    LottieAnimationView animationView = (LottieAnimationView) rootView;

    return new WelcomeAnimationBinding(animationView, animationView);
  }
}
