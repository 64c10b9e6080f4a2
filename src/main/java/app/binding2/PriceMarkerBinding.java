/*
 * Binds the price_marker layout, a FrameLayout root holding a background frame and a text view for
 * the price. inflate creates the tree, and bind resolves background and then the price text,
 * throwing with the resource name of the first child it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class PriceMarkerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout background;

  public final TextView priceText;

  private PriceMarkerBinding(FrameLayout rootView, FrameLayout background, TextView priceText) {
    this.rootView = rootView;
    this.background = background;
    this.priceText = priceText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PriceMarkerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent has no nullability annotation here, but the one-argument overload passes null, so null
   * is expected whenever attachToParent is false.
   */
  public static PriceMarkerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.price_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PriceMarkerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // The ID is written price_text while the field is priceText; renaming the ID in the layout
      // requires changing this line.
      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      return new PriceMarkerBinding((FrameLayout) rootView, background, priceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
