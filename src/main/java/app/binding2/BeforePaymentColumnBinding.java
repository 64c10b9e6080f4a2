/*
 * Holds typed references to the views of the before_payment_column layout, whose root is a
 * LinearLayout. inflate builds the view tree and passes it to bind. bind finds each required
 * child, binds the content child through BeforePaymentColumnContentBinding.bind, and either
 * returns a filled binding or throws.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class BeforePaymentColumnBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView btnClose;

  public final ImageView btnInfo;

  public final TextView subtitle;

  public final BeforePaymentColumnContentBinding content;

  private BeforePaymentColumnBinding(LinearLayout rootView, ImageView btnClose, ImageView btnInfo, TextView subtitle, BeforePaymentColumnContentBinding content) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnInfo = btnInfo;
    this.subtitle = subtitle;
    this.content = content;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent without attaching it, so the root still gets layout params from
   * parent. parent must be non-null when attachToParent is true, because addView is then called on
   * it.
   */
  public static BeforePaymentColumnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.before_payment_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BeforePaymentColumnBinding bind(View rootView) {
    int id;
    // A failed lookup breaks to the throw below while id still holds the identifier that was not
    // found. So the error names the first missing view in lookup order.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnInfo;
      ImageView btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The content child must itself be a LinearLayout holding every view that binding requires,
      // or this nested bind throws before the outer binding is built.
      BeforePaymentColumnContentBinding binding_content = BeforePaymentColumnContentBinding.bind(content);

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new BeforePaymentColumnBinding((LinearLayout) rootView, btnClose, btnInfo, subtitle, binding_content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
