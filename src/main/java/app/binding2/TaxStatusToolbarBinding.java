/*
 * Binds the tax_status_toolbar layout, a FrameLayout root holding one Toolbar. Besides its own
 * inflate overloads, it is used by TaxStatusBinding, which finds this layout's include and passes
 * that root to bind.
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

public final class TaxStatusToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private TaxStatusToolbarBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxStatusToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form; it delegates with attachToParent false, so a null parent is never
    // dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaxStatusToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is kept as the result and attached afterwards only on request, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.tax_status_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaxStatusToolbarBinding bind(@NonNull View rootView) {
    int id;
    // A missing toolbar breaks out with id set, and the message names the resource behind
    // R.id.toolbar.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the include's top element to be a FrameLayout, otherwise it throws
      // ClassCastException.
      return new TaxStatusToolbarBinding((FrameLayout) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
