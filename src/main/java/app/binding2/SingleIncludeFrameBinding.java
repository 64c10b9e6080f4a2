/*
 * Wraps a FrameLayout root whose single bound child is an included layout, exposed as
 * IncludedCardBinding. bind finds the include's root by id and binds it; an absent root gives a
 * NullPointerException naming the id.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleIncludeFrameBinding implements ViewBinding {
  private final FrameLayout root;

  public final IncludedCardBinding includedCard;

  private SingleIncludeFrameBinding(FrameLayout root,
      IncludedCardBinding includedCard) {
    this.root = root;
    this.includedCard = includedCard;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static SingleIncludeFrameBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The same id is bound as IncludedStatusBinding in FrameIncludeBinding; which binding fits
      // depends on the layout passed in.
      id = 2131362171;
      View includedCard = ViewBindings.findChildViewById(rootView, id);
      if (includedCard == null) {
        break missingId;
      }
      IncludedCardBinding binding_includedCard = IncludedCardBinding.bind(includedCard);

      return new SingleIncludeFrameBinding((FrameLayout) rootView, binding_includedCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
