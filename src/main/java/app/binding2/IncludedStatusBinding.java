/*
 * Binds the included_status layout, whose root must be a LinearLayout, to seven typed child
 * references covering text, image and plain views. inflate creates the tree and hands it to bind.
 * bind looks up the children in declaration order and stops at the first one absent; only when all
 * are found does it cast the root and construct the binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class IncludedStatusBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods through this field; payButton is
   * the same.
   */
  public final View clContent;

  public final TextView tvTitle;

  public final TextView subtitleText;

  public final TextView tvPay;

  public final TextView tvProlong;

  public final View payButton;

  public final ImageView ivLogo;

  private IncludedStatusBinding(LinearLayout rootView, View clContent, TextView tvTitle, TextView subtitleText, TextView tvPay, TextView tvProlong, View payButton, ImageView ivLogo) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.tvTitle = tvTitle;
    this.subtitleText = subtitleText;
    this.tvPay = tvPay;
    this.tvProlong = tvProlong;
    this.payButton = payButton;
    this.ivLogo = ivLogo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static IncludedStatusBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IncludedStatusBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps the return value the inflated root, and
    // parent, if given, still supplies layout params. attachToParent true with a null parent fails
    // on addView.
    View root = inflater.inflate(R.layout.included_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludedStatusBinding bind(View rootView) {
    int id;
    // Seven lookups run in order, and break jumps past the constructor with id set to the failing
    // id; for example, if tvPay is missing, id is R.id.tvPay and tvProlong, payButton and ivLogo
    // are not searched.
    missingId: {
      id = R.id.clContent;
      View clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvProlong;
      TextView tvProlong = ViewBindings.findChildViewById(rootView, id);
      if (tvProlong == null) {
        break missingId;
      }

      id = R.id.payButton;
      View payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // The root cast happens only after every child was found, so a root that is not a
      // LinearLayout but has all children fails here with ClassCastException.
      return new IncludedStatusBinding((LinearLayout) rootView, clContent, tvTitle, subtitleText, tvPay, tvProlong, payButton, ivLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
