/*
 * Binds offer_item: a LinearLayout root holding a required Button, stored as cvOffer, and a
 * promo-rules TextView. inflate and bind share bind's two ordered lookups.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class OfferItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as Button; the lookup casts whatever view has id cvOffer to Button, so a view of another
   * type there fails with ClassCastException in bind.
   */
  public final Button cvOffer;

  public final TextView tvPromoRules;

  private OfferItemBinding(LinearLayout rootView, Button cvOffer, TextView tvPromoRules) {
    this.rootView = rootView;
    this.cvOffer = cvOffer;
    this.tvPromoRules = tvPromoRules;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OfferItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.offer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OfferItemBinding bind(View rootView) {
    int id;
    // cvOffer is checked first, so if both views are absent only its id appears in the exception.
    missingId: {
      id = R.id.cvOffer;
      Button cvOffer = ViewBindings.findChildViewById(rootView, id);
      if (cvOffer == null) {
        break missingId;
      }

      id = R.id.tvPromoRules;
      TextView tvPromoRules = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoRules == null) {
        break missingId;
      }

      return new OfferItemBinding((LinearLayout) rootView, cvOffer, tvPromoRules);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
