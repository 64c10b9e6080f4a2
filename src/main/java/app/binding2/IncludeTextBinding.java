/*
 * Binds the include_text layout: an included app toolbar, a description text and a search
 * FrameLayout under a LinearLayout root. The one-argument inflate forwards with no parent, and the
 * three-argument one inflates and optionally attaches. Both end in bind, which fails with the
 * missing id when a view is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding2.AppToolbarLayoutBinding;
import ru.syredex.android.R;

public final class IncludeTextBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppToolbarLayoutBinding layoutToolbar;

  public final TextView tvDescription;

  public final FrameLayout flSearch;

  private IncludeTextBinding(LinearLayout rootView, AppToolbarLayoutBinding layoutToolbar, TextView tvDescription, FrameLayout flSearch) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.tvDescription = tvDescription;
    this.flSearch = flSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards a null parent and false, so the root is returned unattached and the addView branch
    // is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent's layout parameters. addView
    // attaches afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.include_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutToolbar;
      View layoutToolbar_root = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar_root == null) {
        break missingId;
      }
      // The toolbar is an included layout, so its root is wrapped by AppToolbarLayoutBinding.bind.
      // Any exception from that call ends binding before tvDescription is searched.
      AppToolbarLayoutBinding layoutToolbar = AppToolbarLayoutBinding.bind(layoutToolbar_root);

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.flSearch;
      FrameLayout flSearch = ViewBindings.findChildViewById(rootView, id);
      if (flSearch == null) {
        break missingId;
      }

      return new IncludeTextBinding((LinearLayout) rootView, layoutToolbar, tvDescription, flSearch);
    }
    // id still holds whichever of the three ids failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
