/*
 * Gives typed access to the nine views of the renbe_lix layout: toolbar, icon, title and subtitle
 * texts, a text input container, a second image, an offer text, a bottom button and a loader view.
 * Inflating creates the layout and passes its root to bind. bind checks all nine IDs under that
 * root in order and constructs the binding only when every one resolves; otherwise it throws with
 * the name of the first missing ID. Every field is final and set once by the private constructor,
 * so only bind produces instances.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import ru.syredex.android.R;
import ru.syredex.android.common.ui.view.LoaderView;

public final class RenbeLixBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final ImageView ivIcon;

  public final TextView tvTitle;

  public final TextView tvSubtitle;

  /**
   * The input field inside is reached with getEditText() on this layout.
   */
  public final TextInputLayout tilUin;

  public final ImageView ivOderQrScan;

  public final TextView tvOffer;

  public final Button bottomBar;

  /**
   * The lookup in bind assigns the found view to this type, so a view with this ID of another
   * class throws ClassCastException there.
   */
  public final LoaderView loader;

  private RenbeLixBinding(LinearLayout rootView, Toolbar toolbar, ImageView ivIcon, TextView tvTitle, TextView tvSubtitle, TextInputLayout tilUin, ImageView ivOderQrScan, TextView tvOffer, Button bottomBar, LoaderView loader) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tilUin = tilUin;
    this.ivOderQrScan = ivOderQrScan;
    this.tvOffer = tvOffer;
    this.bottomBar = bottomBar;
    this.loader = loader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenbeLixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenbeLixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call so inflate returns the layout root, which bind needs.
    // When attachToParent is true the root is added afterwards, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.renbe_lix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenbeLixBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, when a break leaves the block, it names the view
    // that was missing. For example, with ivIcon absent the checks stop there, and the message
    // names ivIcon even if tvTitle and later views are absent too.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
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

      id = R.id.tilUin;
      TextInputLayout tilUin = ViewBindings.findChildViewById(rootView, id);
      if (tilUin == null) {
        break missingId;
      }

      id = R.id.ivOderQrScan;
      ImageView ivOderQrScan = ViewBindings.findChildViewById(rootView, id);
      if (ivOderQrScan == null) {
        break missingId;
      }

      id = R.id.tvOffer;
      TextView tvOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvOffer == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      Button bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.loader;
      LoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      return new RenbeLixBinding((LinearLayout) rootView, toolbar, ivIcon, tvTitle, tvSubtitle, tilUin, ivOderQrScan, tvOffer, bottomBar, loader);
    }
    // getResourceName yields the full resource name of the missing ID, in the form
    // package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
