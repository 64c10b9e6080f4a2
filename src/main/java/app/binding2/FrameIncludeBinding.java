/*
 * Wraps a FrameLayout root whose only bound child is an included layout, exposed through
 * IncludedStatusBinding. bind finds the include's root by id, binds it, and throws a
 * NullPointerException with the resource name if it is absent.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameIncludeBinding implements ViewBinding {
  private final FrameLayout root;

  public final IncludedStatusBinding includedStatus;

  private FrameIncludeBinding(FrameLayout root,
      IncludedStatusBinding includedStatus) {
    this.root = root;
    this.includedStatus = includedStatus;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static FrameIncludeBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // SingleIncludeFrameBinding looks up this same id but binds it as IncludedCardBinding.
      id = 2131362171;
      View includedStatus = ViewBindings.findChildViewById(rootView, id);
      if (includedStatus == null) {
        break missingId;
      }
      IncludedStatusBinding binding_includedStatus = IncludedStatusBinding.bind(includedStatus);

      return new FrameIncludeBinding((FrameLayout) rootView, binding_includedStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
