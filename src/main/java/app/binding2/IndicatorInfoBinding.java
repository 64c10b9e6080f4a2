/*
 * Binds the indicator_info layout, a LinearLayout root holding an ImageView, two TextViews and a
 * PointSeparatedTextView, to final fields. inflate always takes a parent argument and goes through
 * bind, which fails with a NullPointerException naming the first id it cannot resolve.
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
import app.ui.PointSeparatedTextView;
import ru.syredex.android.R;

public final class IndicatorInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivBack;

  public final TextView detailText;

  public final TextView subtitleText;

  public final PointSeparatedTextView pointSeparatedText;

  private IndicatorInfoBinding(LinearLayout rootView, ImageView ivBack, TextView detailText, TextView subtitleText, PointSeparatedTextView pointSeparatedText) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.detailText = detailText;
    this.subtitleText = subtitleText;
    this.pointSeparatedText = pointSeparatedText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static IndicatorInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below attaches only when asked, so parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.indicator_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IndicatorInfoBinding bind(View rootView) {
    int id;
    // Lookup order is ivBack, detailText, subtitleText, pointSeparatedText, and id records the
    // last attempted id so the error message can name it through getResourceName.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.pointSeparatedText;
      // The lookup is generic, so the PointSeparatedTextView type declared here fixes the expected
      // class of the view with this id.
      PointSeparatedTextView pointSeparatedText = ViewBindings.findChildViewById(rootView, id);
      if (pointSeparatedText == null) {
        break missingId;
      }

      return new IndicatorInfoBinding((LinearLayout) rootView, ivBack, detailText, subtitleText, pointSeparatedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
