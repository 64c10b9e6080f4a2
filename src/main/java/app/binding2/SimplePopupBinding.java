/*
 * Binds the simple_popup layout: a title, a text, an image, an action button and a close button.
 * inflate creates the tree under an optional parent and passes its root to bind. bind checks the
 * five ids in a fixed order, stops at the first one absent, and reports its resource name in a
 * NullPointerException.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class SimplePopupBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnAction;

  public final ImageButton btnClose;

  public final ImageView ivImage;

  public final TextView tvText;

  public final TextView tvTitle;

  private SimplePopupBinding(LinearLayout rootView, Button btnAction, ImageButton btnClose,
      ImageView ivImage, TextView tvText, TextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnClose = btnClose;
    this.ivImage = ivImage;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here, so callers always choose the parent and whether to
   * attach; attaching requires a non-null parent.
   */
  public static SimplePopupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false keeps the layout's own root as the result, which is what bind
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.simple_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SimplePopupBinding bind(View rootView) {
    int id;
    // Breaking out of this labelled block skips the constructor and falls through to the error
    // path, with id still set to the failed lookup.
    missingId: {
      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new SimplePopupBinding((LinearLayout) rootView, btnAction, btnClose, ivImage, tvText,
          tvTitle);
    }
    // Example: if btn_close is missing, btn_action has already been found, id equals
    // R.id.btn_close, and its resource name is what the exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
