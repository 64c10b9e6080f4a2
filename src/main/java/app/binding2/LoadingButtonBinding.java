/*
 * Binds loading_button: a FrameLayout root with a button, a progress FrameLayout, a background
 * image and three texts for close, subtitle and title. bind checks each child in a fixed order
 * inside a labeled block, breaks out with the failing id, and builds the binding only once all are
 * found. clContainer is not looked up: it is the root itself, so clContainer and getRoot() return
 * the same view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class LoadingButtonBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final Button btnAddDl;

  /**
   * The same object as rootView; bind takes it from the root rather than finding it by id.
   */
  public final FrameLayout clContainer;

  public final FrameLayout clProgress;

  public final ImageView ivBackground;

  public final TextView tvClose;

  public final TextView tvSubtitle;

  public final TextView tvTitle;

  private LoadingButtonBinding(FrameLayout rootView, Button btnAddDl, FrameLayout clContainer,
      FrameLayout clProgress, ImageView ivBackground, TextView tvClose, TextView tvSubtitle,
      TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddDl = btnAddDl;
    this.clContainer = clContainer;
    this.clProgress = clProgress;
    this.ivBackground = ivBackground;
    this.tvClose = tvClose;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LoadingButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoadingButtonBinding bind(View rootView) {
    int id;
    // Checks run btn_add_dl, cl_progress, iv_background, tv_close, tv_subtitle, then tv_title. The
    // first null breaks out, and id then names that view in the exception.
    missingId: {
      id = R.id.btn_add_dl;
      Button btnAddDl = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDl == null) {
        break missingId;
      }

      // Taking the root instead of searching for it means this step finds nothing missing. A root
      // that is not a FrameLayout throws ClassCastException here, after btn_add_dl was already
      // found.
      FrameLayout clContainer = (FrameLayout) rootView;

      id = R.id.cl_progress;
      FrameLayout clProgress = ViewBindings.findChildViewById(rootView, id);
      if (clProgress == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LoadingButtonBinding((FrameLayout) rootView, btnAddDl, clContainer, clProgress,
          ivBackground, tvClose, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
