/*
 * Binds photo_fragment, a FrameLayout root with a toolbar, a TouchImageView, a ProgressBar, delete
 * and share ImageViews and a download FloatingActionButton. bind looks these up in that order and
 * stops at the first absent one with a NullPointerException naming it; otherwise it returns a
 * holder of all six plus the root. Both inflate overloads end in bind, the shorter one inflating
 * without a parent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import ru.syredex.android.R;
import ru.syredex.android.common.ui.widget.TouchImageView;

public final class PhotoFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final Toolbar toolbar;

  public final TouchImageView photo;

  public final ProgressBar progressBar;

  public final ImageView ivDeletePhoto;

  /**
   * An ImageView despite the btn prefix; this type must match the layout's view class for bind to
   * succeed.
   */
  public final ImageView btnShare;

  public final FloatingActionButton fabDownload;

  private PhotoFragmentBinding(FrameLayout rootView, Toolbar toolbar, TouchImageView photo, ProgressBar progressBar, ImageView ivDeletePhoto, ImageView btnShare, FloatingActionButton fabDownload) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.photo = photo;
    this.progressBar = progressBar;
    this.ivDeletePhoto = ivDeletePhoto;
    this.btnShare = btnShare;
    this.fabDownload = fabDownload;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with attachToParent false, so the addView branch in the other overload is
    // skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; that keeps root as the inflated
    // FrameLayout rather than the parent, which the cast in bind depends on.
    View root = inflater.inflate(R.layout.photo_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.photo;
      TouchImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ivDeletePhoto;
      ImageView ivDeletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivDeletePhoto == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.fabDownload;
      FloatingActionButton fabDownload = ViewBindings.findChildViewById(rootView, id);
      if (fabDownload == null) {
        break missingId;
      }

      // Every constructor argument has passed its null check by this point, so each public field
      // of the returned binding is non-null.
      return new PhotoFragmentBinding((FrameLayout) rootView, toolbar, photo, progressBar, ivDeletePhoto, btnShare, fabDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
