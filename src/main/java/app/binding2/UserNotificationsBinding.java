/*
 * Gives typed access to the user_notifications layout, a FrameLayout root with a WebView and a
 * loading view. bind requires both ids and checks webView before groupLoading, reporting the first
 * one missing by resource name in a NullPointerException.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class UserNotificationsBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final WebView webView;

  /**
   * Typed only as View, so callers can show or hide it but need a cast for anything more specific.
   */
  public final View groupLoading;

  private UserNotificationsBinding(FrameLayout rootView, WebView webView, View groupLoading) {
    this.rootView = rootView;
    this.webView = webView;
    this.groupLoading = groupLoading;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static UserNotificationsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserNotificationsBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root for bind. A parent only lends layout
    // params, and attaching is done by addView when asked.
    View root = inflater.inflate(R.layout.user_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserNotificationsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.groupLoading;
      View groupLoading = ViewBindings.findChildViewById(rootView, id);
      if (groupLoading == null) {
        break missingId;
      }

      return new UserNotificationsBinding((FrameLayout) rootView, webView, groupLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
