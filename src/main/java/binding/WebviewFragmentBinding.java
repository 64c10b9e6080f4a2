/*
 * Holds typed references to the webview_fragment layout: a refresh layout, a web view, an included
 * error card, a progress frame and a back-arrow click area under a FrameLayout root. bind looks
 * the children up by id in that order and throws, naming the id, at the first one missing. The
 * error card is found as a plain view and then bound through LayoutWebviewErrorBinding, so its own
 * children are checked before the remaining views here.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.syredex.android.R;

public final class WebviewFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final SmartRefreshLayout refreshLayout;

  public final WebView webView;

  /**
   * A nested binding rather than a view, giving access to the error card's icon, texts and retry
   * button.
   */
  public final LayoutWebviewErrorBinding errorCard;

  public final FrameLayout flProgress;

  public final FrameLayout flBackArrowClickArea;

  private WebviewFragmentBinding(FrameLayout rootView, SmartRefreshLayout refreshLayout,
      WebView webView, LayoutWebviewErrorBinding errorCard, FrameLayout flProgress,
      FrameLayout flBackArrowClickArea) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.webView = webView;
    this.errorCard = errorCard;
    this.flProgress = flProgress;
    this.flBackArrowClickArea = flBackArrowClickArea;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static WebviewFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and added afterwards only if attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.webview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebviewFragmentBinding bind(View rootView) {
    int id;
    // id tracks the view being looked up so the error path can name the one that broke out of this
    // block.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.error_card;
      // Found as a plain View because only its presence is checked here; its type is settled by
      // the nested bind.
      View errorCard = ViewBindings.findChildViewById(rootView, id);
      if (errorCard == null) {
        break missingId;
      }
      // Throws its own exception if a child of the error card is missing, so the progress and
      // back-arrow views are not reached in that case.
      LayoutWebviewErrorBinding binding_errorCard = LayoutWebviewErrorBinding.bind(errorCard);

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.fl_back_arrow_click_area;
      FrameLayout flBackArrowClickArea = ViewBindings.findChildViewById(rootView, id);
      if (flBackArrowClickArea == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new WebviewFragmentBinding((FrameLayout) rootView, refreshLayout, webView,
          binding_errorCard, flProgress, flBackArrowClickArea);
    }
    // Converts the missing view's numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
