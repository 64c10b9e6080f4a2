/*
 * Binds a full-screen layout rooted in a FrameLayout: a touch area view, name, title and body
 * texts, a close icon, a center image and an action button. Unlike most bindings here, it also
 * offers a one-argument inflate that creates the tree with no parent. Both inflate paths end in
 * bind, which resolves seven IDs in field order and throws a NullPointerException naming the first
 * one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class FullscreenStoryBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * A plain View with no specific widget type; bind checks only that it is present.
   */
  public final View touchArea;

  public final TextView tvStoryName;

  public final ImageView ivClose;

  public final TextView tvTitle;

  public final TextView tvText;

  public final ImageView ivCenter;

  public final Button btnAction;

  private FullscreenStoryBinding(FrameLayout rootView, View touchArea, TextView tvStoryName, ImageView ivClose, TextView tvTitle, TextView tvText, ImageView ivCenter, Button btnAction) {
    this.rootView = rootView;
    this.touchArea = touchArea;
    this.tvStoryName = tvStoryName;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.tvText = tvText;
    this.ivCenter = ivCenter;
    this.btnAction = btnAction;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout parameters from a parent and
   * addView is never reached.
   */
  public static FullscreenStoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is accepted only when attachToParent is false; with true, parent.addView needs a
   * real ViewGroup.
   */
  public static FullscreenStoryBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fullscreen_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FullscreenStoryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.touchArea;
      View touchArea = ViewBindings.findChildViewById(rootView, id);
      if (touchArea == null) {
        break missingId;
      }

      id = R.id.tvStoryName;
      TextView tvStoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryName == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.ivCenter;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.btnAction;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after all seven lookups succeed.
      return new FullscreenStoryBinding((FrameLayout) rootView, touchArea, tvStoryName, ivClose, tvTitle, tvText, ivCenter, btnAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
