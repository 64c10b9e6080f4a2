/*
 * Holds typed references to a WebView and a FrameLayout inside the card_onboarding layout, whose
 * root is itself a FrameLayout. inflate builds the tree and passes it to bind. bind finds both
 * children and returns the binding, or throws naming the first id that is missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class CardOnboardingBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final WebView webView;

  public final FrameLayout flProgress;

  private CardOnboardingBinding(FrameLayout rootView, WebView webView, FrameLayout flProgress) {
    this.rootView = rootView;
    this.webView = webView;
    this.flProgress = flProgress;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated unattached and then added to parent only on request. A null parent with
   * attachToParent set to true fails in addView.
   */
  public static CardOnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardOnboardingBinding bind(View rootView) {
    int id;
    // webView is checked first, so if both children are missing the error names webView.
    missingId: {
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.flProgress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      // Both the root and flProgress must be FrameLayouts. A different root class fails this cast.
      return new CardOnboardingBinding((FrameLayout) rootView, webView, flProgress);
    }
    // The resource name of the failed id, in package:type/name form, is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
