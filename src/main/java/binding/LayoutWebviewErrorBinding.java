/*
 * Holds typed references to the layout_webview_error layout: a content container with an icon,
 * title, text and retry button under a FrameLayout root. inflate builds the layout and delegates
 * to bind, which looks up the five children by id in a fixed order and throws at the first one
 * missing, naming it. WebviewFragmentBinding also calls bind on an included copy of this layout,
 * so a failure there surfaces through that binding's bind as well.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class LayoutWebviewErrorBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout clContent;

  public final ImageView errorIcon;

  public final TextView errorTitle;

  public final TextView errorText;

  public final Button btnRetry;

  private LayoutWebviewErrorBinding(FrameLayout rootView, LinearLayout clContent, ImageView errorIcon,
      TextView errorTitle, TextView errorText, Button btnRetry) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.errorIcon = errorIcon;
    this.errorTitle = errorTitle;
    this.errorText = errorText;
    this.btnRetry = btnRetry;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutWebviewErrorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached so it comes back as the result; attaching afterwards calls
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_webview_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutWebviewErrorBinding bind(View rootView) {
    int id;
    // id always holds the view being searched for, so a break leaves it pointing at the missing
    // one.
    missingId: {
      id = R.id.cl_content;
      LinearLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires a FrameLayout root.
      return new LayoutWebviewErrorBinding((FrameLayout) rootView, clContent, errorIcon, errorTitle,
          errorText, btnRetry);
    }
    // The resource name, rather than the raw integer, goes into the message so the missing view
    // can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
