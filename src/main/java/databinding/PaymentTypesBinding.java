/*
 * Wraps the view tree of the payment_types layout so callers reach its nine required child views
 * through typed final fields instead of repeated lookups. inflate builds the tree from the layout
 * resource and hands its root to bind. bind looks up each child by id in the order the fields are
 * declared, wraps the two included sub-layouts in their own binding classes, and only then runs
 * the private constructor. A child that cannot be found stops binding with an exception naming its
 * id, so an instance never holds a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class PaymentTypesBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and returned through getRoot so the ViewBinding
   * contract yields the concrete LinearLayout type.
   */
  private final LinearLayout rootView;

  public final ImageView btnBack;

  public final TextView tvTitle;

  public final TextView tvSummary;

  public final RecyclerView rvPaymentTypes;

  /**
   * Included progress block, held as its own binding whose root is the view found under
   * R.id.contentProgress, so its inner view is reached as contentProgress.clContent.
   */
  public final PaymentTypesProgressBinding contentProgress;

  public final PaymentTypesImageBinding contentImage;

  public final TextView tvText;

  public final Button btnContinue;

  public final Button btnBottom;

  private PaymentTypesBinding(LinearLayout rootView, ImageView btnBack, TextView tvTitle, TextView tvSummary, RecyclerView rvPaymentTypes, PaymentTypesProgressBinding contentProgress, PaymentTypesImageBinding contentImage, TextView tvText, Button btnContinue, Button btnBottom) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
    this.tvSummary = tvSummary;
    this.rvPaymentTypes = rvPaymentTypes;
    this.contentProgress = contentProgress;
    this.contentImage = contentImage;
    this.tvText = tvText;
    this.btnContinue = btnContinue;
    this.btnBottom = btnBottom;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent forced to false and adds the root afterwards, so bind receives
   * the layout's own root rather than the parent; passing parent still lets the inflater build
   * layout params from it. If attachToParent is true, parent must be non-null or addView throws.
   */
  public static PaymentTypesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PaymentTypesBinding bind(View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block with id still set to the view that was
    // missing; the label and the String declared below share a name without clashing because Java
    // keeps labels in a separate namespace.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.rvPaymentTypes;
      RecyclerView rvPaymentTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentTypes == null) {
        break missingId;
      }

      id = R.id.contentProgress;
      View contentProgress = ViewBindings.findChildViewById(rootView, id);
      if (contentProgress == null) {
        break missingId;
      }
      // The nested bind searches inside the included view and throws its own exception naming an
      // inner id, which is not caught here, so a missing inner view is reported before any later
      // outer id is checked.
      PaymentTypesProgressBinding binding_contentProgress = PaymentTypesProgressBinding.bind(contentProgress);

      id = R.id.contentImage;
      View contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }
      PaymentTypesImageBinding binding_contentImage = PaymentTypesImageBinding.bind(contentImage);

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnBottom;
      Button btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a view whose root is not a LinearLayout fails
      // here with ClassCastException after all children were found.
      return new PaymentTypesBinding((LinearLayout) rootView, btnBack, tvTitle, tvSummary, rvPaymentTypes, binding_contentProgress, binding_contentImage, tvText, btnContinue, btnBottom);
    }
    // Reached only through a break; getResourceName turns the stored id into its full
    // package:type/entry name, e.g. when btnBack and tvTitle are found but tvSummary is not, the
    // message ends in id/tvSummary.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
