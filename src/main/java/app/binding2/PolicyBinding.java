/*
 * Holds direct references to the views of the activity_policy layout so callers can skip repeated
 * lookups. inflate builds the view tree and hands it to bind. bind looks up the four required
 * children in a fixed order and either returns a fully populated binding or throws. The toolbar
 * child is wrapped in its own LayoutToolbarContainerBinding, so a fault inside that included
 * layout is raised by that class's bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import binding.LayoutToolbarContainerBinding;
import ru.syredex.android.R;

public final class PolicyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LayoutToolbarContainerBinding toolbarLayout;

  public final WebView webView;

  public final ProgressBar progressBar;

  public final Button downloadButton;

  private PolicyBinding(LinearLayout rootView, LayoutToolbarContainerBinding toolbarLayout,
      WebView webView, ProgressBar progressBar, Button downloadButton) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.webView = webView;
    this.progressBar = progressBar;
    this.downloadButton = downloadButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root gets no layout params from a container and is not
   * attached; the caller must place getRoot() itself.
   */
  public static PolicyBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_policy, null, false));
  }

  public static PolicyBinding bind(View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so when a break leaves this block, id
    // names the first view that was not found.
    missingId: {
      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      LayoutToolbarContainerBinding binding_toolbarLayout = LayoutToolbarContainerBinding.bind(toolbarLayout);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      Button downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new PolicyBinding((LinearLayout) rootView, binding_toolbarLayout, webView, progressBar,
          downloadButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
