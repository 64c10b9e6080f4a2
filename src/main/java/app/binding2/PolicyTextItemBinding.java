/*
 * Binds the policy_text_item layout, a LinearLayout holding a container view, an icon and four
 * text views. PolicyItemBinding and PolicyStatusBinding reach it through bind by passing the
 * included view, while the inflate overloads create it standalone. bind requires all six children,
 * checks them in declaration order and throws on the first one that is absent.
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

public final class PolicyTextItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final View containerLayout;

  public final ImageView iconView;

  public final TextView titleText;

  public final TextView tvTitle;

  public final TextView tvPolicyEndDate;

  public final TextView tvPolicyNumber;

  private PolicyTextItemBinding(LinearLayout rootView, View containerLayout, ImageView iconView, TextView titleText, TextView tvTitle, TextView tvPolicyEndDate, TextView tvPolicyNumber) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.iconView = iconView;
    this.titleText = titleText;
    this.tvTitle = tvTitle;
    this.tvPolicyEndDate = tvPolicyEndDate;
    this.tvPolicyNumber = tvPolicyNumber;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PolicyTextItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params for the LinearLayout root; when attachToParent is true it is
   * also where the view is added, so it must be non-null then.
   */
  public static PolicyTextItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.policy_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called from an enclosing binding, rootView is the included view found there, so it must
   * be a LinearLayout and must contain all six IDs.
   */
  public static PolicyTextItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.containerLayout;
      View containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // Both titleText and tvTitle are required; a layout that keeps only one of them fails here
      // or at the next step.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvPolicyEndDate;
      TextView tvPolicyEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyEndDate == null) {
        break missingId;
      }

      id = R.id.tvPolicyNumber;
      TextView tvPolicyNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyNumber == null) {
        break missingId;
      }

      // Reaching this line means every lookup succeeded, so all six public fields of the result
      // are non-null.
      return new PolicyTextItemBinding((LinearLayout) rootView, containerLayout, iconView, titleText, tvTitle, tvPolicyEndDate, tvPolicyNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
