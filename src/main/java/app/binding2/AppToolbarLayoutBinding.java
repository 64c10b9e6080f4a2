/*
 * Binds layout_app_toolbar, a FrameLayout root wrapping one required Toolbar under the appToolbar
 * id. It can be inflated on its own through inflate. It can also be applied through bind to an
 * included layout's root, as AddPassportBinding does for its header.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class AppToolbarLayoutBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final Toolbar appToolbar;

  private AppToolbarLayoutBinding(FrameLayout rootView, Toolbar appToolbar) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_app_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppToolbarLayoutBinding bind(@NonNull View rootView) {
    // The lookup searches only below rootView, so rootView itself carrying the appToolbar id does
    // not count as found.
    int id;
    missingId: {
      id = R.id.appToolbar;
      Toolbar appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout. An include whose layout root has another
      // type fails here with ClassCastException.
      return new AppToolbarLayoutBinding((FrameLayout) rootView, appToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
