/*
 * Binds the support widget's content layout: a FrameLayout root around a LinearLayout with a left
 * image, a title, a subtitle and a right icon. bind looks up the five views by ID in that order
 * and builds the binding only when all are present. LayoutSupportWidgetBinding uses it for its
 * layoutContent include.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class LayoutSupportWidgetContentBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * The view with ID clContainer must be a LinearLayout, because the typed assignment in bind
   * casts to that type and fails otherwise.
   */
  public final LinearLayout clContainer;

  public final ImageView ivImageLeft;

  public final TextView tvTitle;

  public final TextView tvSubtitle;

  public final ImageView ivIconRight;

  private LayoutSupportWidgetContentBinding(FrameLayout rootView, LinearLayout clContainer, ImageView ivImageLeft, TextView tvTitle, TextView tvSubtitle, ImageView ivIconRight) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivImageLeft = ivImageLeft;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.ivIconRight = ivIconRight;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Loads R.layout.layout_support_widget_content and binds the result in one step, for callers
   * that use this layout outside LayoutSupportWidgetBinding.
   */
  public static LayoutSupportWidgetContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_support_widget_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutSupportWidgetContentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.clContainer;
      LinearLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.ivImageLeft;
      ImageView ivImageLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivImageLeft == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.ivIconRight;
      ImageView ivIconRight = ViewBindings.findChildViewById(rootView, id);
      if (ivIconRight == null) {
        break missingId;
      }

      // All five references are non-null here, since each failed lookup breaks out before
      // construction.
      return new LayoutSupportWidgetContentBinding((FrameLayout) rootView, clContainer, ivImageLeft, tvTitle, tvSubtitle, ivIconRight);
    }
    // Example: with ivImageLeft absent, id equals R.id.ivImageLeft when the break fires, and
    // tvTitle and the later IDs are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
