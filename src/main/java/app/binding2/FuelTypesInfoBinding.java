/*
 * Wraps the fuel_types_info layout. inflate creates the views and passes the root to bind, which
 * resolves the address, the card brand, the offers list and two action buttons by id, in that
 * order, and stores them with the root. Any absent view stops binding with a NullPointerException
 * naming that view's id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class FuelTypesInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView address;

  public final TextView cardBrand;

  public final RecyclerView offers;

  public final Button action1;

  public final Button action2;

  private FuelTypesInfoBinding(LinearLayout rootView, TextView address, TextView cardBrand, RecyclerView offers, Button action1, Button action2) {
    this.rootView = rootView;
    this.address = address;
    this.cardBrand = cardBrand;
    this.offers = offers;
    this.action1 = action1;
    this.action2 = action2;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FuelTypesInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters. Attaching is done by the explicit
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fuel_types_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FuelTypesInfoBinding bind(View rootView) {
    // Each lookup stores its id here before searching, so breaking out of the labelled block
    // leaves the failing id behind for the error message. If address is present but offers is not,
    // the message names offers, and action1 and action2 are never checked.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.cardBrand;
      TextView cardBrand = ViewBindings.findChildViewById(rootView, id);
      if (cardBrand == null) {
        break missingId;
      }

      id = R.id.offers;
      RecyclerView offers = ViewBindings.findChildViewById(rootView, id);
      if (offers == null) {
        break missingId;
      }

      id = R.id.action1;
      Button action1 = ViewBindings.findChildViewById(rootView, id);
      if (action1 == null) {
        break missingId;
      }

      id = R.id.action2;
      Button action2 = ViewBindings.findChildViewById(rootView, id);
      if (action2 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast fails if the layout root is not a
      // LinearLayout.
      return new FuelTypesInfoBinding((LinearLayout) rootView, address, cardBrand, offers, action1, action2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
