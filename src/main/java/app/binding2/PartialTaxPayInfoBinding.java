/*
 * Binds the partial_tax_pay_info layout, a LinearLayout root holding detailsButton and infoButton.
 * Either inflate overload produces the tree and calls bind, which resolves both buttons and builds
 * the holder; the one-argument overload inflates with no parent and never attaches.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class PartialTaxPayInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button detailsButton;

  @NonNull
  public final Button infoButton;

  private PartialTaxPayInfoBinding(@NonNull LinearLayout rootView, @NonNull Button detailsButton, @NonNull Button infoButton) {
    this.rootView = rootView;
    this.detailsButton = detailsButton;
    this.infoButton = infoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialTaxPayInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialTaxPayInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout parameters here; attaching happens through
    // addView so that bind always receives the inflated root itself, and a true attachToParent
    // with a null parent ends in a NullPointerException.
    View root = inflater.inflate(R.layout.partial_tax_pay_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialTaxPayInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detailsButton;
      Button detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      id = R.id.infoButton;
      Button infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; binding any other root view throws
      // ClassCastException.
      return new PartialTaxPayInfoBinding((LinearLayout) rootView, detailsButton, infoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
