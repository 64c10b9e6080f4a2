/*
 * Binds meldetro_payment_webview: a FrameLayout root with a toolbar, a close ImageButton, a
 * WebView, a progress FrameLayout and an included content view wrapped in LayoutWebContentBinding.
 * Both inflate overloads end in bind. bind resolves the children through require in
 * constructor-argument order and throws on the first id it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class MeldetroPaymentWebviewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final Toolbar toolbar;
  public final ImageButton closeButton;
  public final WebView webView;
  /**
   * A nested binding whose root is the view with id content; its clContent is looked up inside
   * that view.
   */
  public final LayoutWebContentBinding content;
  public final FrameLayout flProgress;

  private MeldetroPaymentWebviewBinding(FrameLayout rootView, Toolbar toolbar, ImageButton closeButton, WebView webView, LayoutWebContentBinding content, FrameLayout flProgress) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.closeButton = closeButton;
    this.webView = webView;
    this.content = content;
    this.flProgress = flProgress;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: null parent and no attachment, so no parent layout params are applied.
   */
  public static MeldetroPaymentWebviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MeldetroPaymentWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meldetro_payment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The content child is fetched as a plain View, with T inferred as View, and handed to
   * LayoutWebContentBinding.bind. That call requires it to be a FrameLayout containing clContent,
   * and this nested check runs before flProgress is looked up.
   */
  public static MeldetroPaymentWebviewBinding bind(View rootView) {
    return new MeldetroPaymentWebviewBinding((FrameLayout) rootView,
        MeldetroPaymentWebviewBinding.<Toolbar>require(rootView, R.id.toolbar),
        MeldetroPaymentWebviewBinding.<ImageButton>require(rootView, R.id.closeButton),
        MeldetroPaymentWebviewBinding.<WebView>require(rootView, R.id.webView),
        LayoutWebContentBinding.bind(require(rootView, R.id.content)),
        MeldetroPaymentWebviewBinding.<FrameLayout>require(rootView, R.id.flProgress));
  }

  private static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
