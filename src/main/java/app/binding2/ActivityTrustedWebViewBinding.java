/*
 * Gives typed access to the close button, loading progress bar, toolbar and web view of the
 * activity_trusted_web_view layout, under a LinearLayout root. inflate creates the views without
 * attaching them to the parent, optionally adds them, and delegates to bind. bind checks the four
 * ids in declaration order and stops at the first one missing. Later ids are not reported even
 * when they are absent too.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class ActivityTrustedWebViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageButton buttonClose;

  public final ProgressBar pbLoading;

  public final Toolbar toolbar;

  public final WebView webView;

  private ActivityTrustedWebViewBinding(LinearLayout rootView, ImageButton buttonClose,
      ProgressBar pbLoading, Toolbar toolbar, WebView webView) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.pbLoading = pbLoading;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityTrustedWebViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument overload passes a null parent and false. In that case the root gets no parent
   * layout params and stays detached.
   */
  public static ActivityTrustedWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_trusted_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTrustedWebViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button_close;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityTrustedWebViewBinding((LinearLayout) rootView, buttonClose, pbLoading,
          toolbar, webView);
    }
    // Reached only after a break, when id names the lookup that returned null. The resource name
    // makes the thrown message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
