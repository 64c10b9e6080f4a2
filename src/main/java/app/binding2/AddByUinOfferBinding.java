/*
 * Binds the add_by_uin_offer layout, a FrameLayout root holding the text view c and the button d.
 * It can be used directly through inflate. It can also be applied to an already inflated included
 * view through bind, as AddByUinBinding does. bind finds both children or throws, naming the first
 * missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class AddByUinOfferBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView c;

  public final Button d;

  private AddByUinOfferBinding(FrameLayout rootView, TextView c, Button d) {
    this.rootView = rootView;
    this.c = c;
    this.d = d;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddByUinOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddByUinOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_by_uin_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind inflates nothing, so it works on any view tree that has tvUinOffer and btnUinTaxDocs
   * below a FrameLayout root.
   */
  @NonNull
  public static AddByUinOfferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvUinOffer;
      TextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.btnUinTaxDocs;
      Button d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      return new AddByUinOfferBinding((FrameLayout) rootView, c, d);
    }
    // id still holds whichever of the two lookups failed when the block was left by break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
