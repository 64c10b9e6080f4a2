/*
 * Binds the fragment_document layout: a LinearLayout with a toolbar, a progress bar and a WebView.
 * inflate produces the tree and passes its root to bind, which resolves the three views in order
 * and keeps them, all non-null, with the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class FragmentDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final WebView webView;

  private FragmentDocumentBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ProgressBar pbLoading, @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.pbLoading = pbLoading;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no parent; the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root, since the inflater would
    // otherwise hand back the parent. Attaching follows only when requested and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentBinding bind(@NonNull View rootView) {
    int id;
    // A break from any of the three checks leaves id on the absent view. For example, a layout
    // lacking webView passes the toolbar and progress bar checks and reports the webView ID.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentDocumentBinding((LinearLayout) rootView, toolbar, pbLoading, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
