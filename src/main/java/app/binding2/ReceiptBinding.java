/*
 * Binds the fragment_receipt layout, a LinearLayout root with an included toolbar, a web view, a
 * loader, a success panel, a bottom bar and two buttons. Only the three-argument inflate exists,
 * so callers always pass the parent and the attach flag. bind resolves the seven children in order
 * and wraps the toolbar include in LayoutToolbarContainerBinding. The first missing ID is reported
 * by resource name, and a fault inside the toolbar include is raised by that class's bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import binding.LayoutToolbarContainerBinding;
import ru.syredex.android.R;

public final class ReceiptBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LayoutToolbarContainerBinding toolbarLayout;

  public final WebView webView;

  public final ProgressBar loader;

  public final LinearLayout llSuccess;

  public final LinearLayout bottomBar;

  public final Button statusButton;

  public final Button sendButton;

  private ReceiptBinding(LinearLayout rootView, LayoutToolbarContainerBinding toolbarLayout,
      WebView webView, ProgressBar loader, LinearLayout llSuccess, LinearLayout bottomBar,
      Button statusButton, Button sendButton) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.webView = webView;
    this.loader = loader;
    this.llSuccess = llSuccess;
    this.bottomBar = bottomBar;
    this.statusButton = statusButton;
    this.sendButton = sendButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When given, parent supplies layout params; with attachToParent false nothing is added, so
   * attachment is left to the caller, and a null parent is acceptable only then.
   */
  public static ReceiptBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false regardless of the flag, so inflate returns the receipt root, which
    // bind needs to cast and search.
    View root = inflater.inflate(R.layout.fragment_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReceiptBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Binding the include before the later lookups means a toolbar fault is thrown ahead of any
      // missing-view error for the views below it.
      LayoutToolbarContainerBinding binding_toolbarLayout = LayoutToolbarContainerBinding.bind(toolbarLayout);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.llSuccess;
      LinearLayout llSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llSuccess == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.statusButton;
      Button statusButton = ViewBindings.findChildViewById(rootView, id);
      if (statusButton == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; by this point all seven
      // fields are non-null.
      return new ReceiptBinding((LinearLayout) rootView, binding_toolbarLayout, webView, loader,
          llSuccess, bottomBar, statusButton, sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
