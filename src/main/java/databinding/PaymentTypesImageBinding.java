/*
 * Binds the payment_types_image layout, a LinearLayout root holding a content container, an image
 * and a button, and serves as the contentImage include of PaymentTypesBinding. inflate creates the
 * tree and delegates to bind, which resolves the three children in order and throws on the first
 * one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class PaymentTypesImageBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout clContent;

  public final ImageView ivImage;

  public final Button btnImage;

  private PaymentTypesImageBinding(LinearLayout rootView, LinearLayout clContent, ImageView ivImage, Button btnImage) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivImage = ivImage;
    this.btnImage = btnImage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PaymentTypesImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_types_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is clContent, ivImage, btnImage; id holds the one being tried, so the exception
   * names exactly the first absent view.
   */
  public static PaymentTypesImageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.clContent;
      LinearLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.btnImage;
      Button btnImage = ViewBindings.findChildViewById(rootView, id);
      if (btnImage == null) {
        break missingId;
      }

      // The passed view itself becomes the root and must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new PaymentTypesImageBinding((LinearLayout) rootView, clContent, ivImage, btnImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
