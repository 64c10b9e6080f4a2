/*
 * Binds policy_add_car_header, a LinearLayout root with an icon ImageView, a containerLayout view
 * and subtitle and title TextViews. It can be inflated on its own, and PolicyAddCarBinding also
 * calls bind on the header view found in its own tree. bind requires the four children in order
 * and throws for the first absent one.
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

public final class PolicyAddCarHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivIcon;

  /**
   * Typed only as View, so bind accepts any view class under R.id.containerLayout.
   */
  public final View containerLayout;

  public final TextView subtitleText;

  public final TextView titleText;

  private PolicyAddCarHeaderBinding(LinearLayout rootView, ImageView ivIcon, View containerLayout, TextView subtitleText, TextView titleText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.containerLayout = containerLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PolicyAddCarHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PolicyAddCarHeaderBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached by addView only on request, so bind always gets
    // this LinearLayout; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.policy_add_car_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PolicyAddCarHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      View containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All four lookups are made relative to rootView, so when this is nested the ids are
      // searched only within the header subtree, not the whole screen.
      return new PolicyAddCarHeaderBinding((LinearLayout) rootView, ivIcon, containerLayout, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
