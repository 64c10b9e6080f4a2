/*
 * Binds the profile tooltip: a FrameLayout root holding a BubbleLayout container and title and
 * subtitle TextViews. inflate loads R.layout.layout_profile_tooltip, and bind finds the three
 * views by ID in that order, throwing on the first that is absent.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;
import com.daasuu.bl.BubbleLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class LayoutProfileTooltipBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final BubbleLayout blContainer;

  public final TextView tvTitle;

  public final TextView tvSubtitle;

  private LayoutProfileTooltipBinding(FrameLayout rootView, BubbleLayout blContainer, TextView tvTitle, TextView tvSubtitle) {
    this.rootView = rootView;
    this.blContainer = blContainer;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only while attachToParent is false; otherwise addView is called on null and
   * throws.
   */
  public static LayoutProfileTooltipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_profile_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutProfileTooltipBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.blContainer;
      BubbleLayout blContainer = ViewBindings.findChildViewById(rootView, id);
      if (blContainer == null) {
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

      // The root is cast to FrameLayout, and the three child references are stored as found; the
      // binding never queries the tree again.
      return new LayoutProfileTooltipBinding((FrameLayout) rootView, blContainer, tvTitle, tvSubtitle);
    }
    // tvTitle and tvSubtitle are also IDs in LayoutSupportWidgetContentBinding, but the lookups
    // search only below rootView, so each binding finds the views in its own tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
