/*
 * Gives typed access to the webview layout, a FrameLayout root with a WebView and a ProgressBar.
 * Only the three-argument inflate exists, so callers always state the parent and whether to
 * attach. bind then requires both children and reports the first missing id in a
 * NullPointerException.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class WebviewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final WebView webView;

  public final ProgressBar pbLoading;

  private WebviewBinding(FrameLayout rootView, WebView webView, ProgressBar pbLoading) {
    this.rootView = rootView;
    this.webView = webView;
    this.pbLoading = pbLoading;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static WebviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.webview, parent, false);
    if (attachToParent) {
      // A caller asking to attach must pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebviewBinding bind(View rootView) {
    int id;
    missingId: {
      // The layout ids use underscores (web_view, pb_loading) while the fields are webView and
      // pbLoading, so an id renamed to match its field would not be found.
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }
      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      return new WebviewBinding((FrameLayout) rootView, webView, pbLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
