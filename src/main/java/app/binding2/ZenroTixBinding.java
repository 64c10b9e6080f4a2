/*
 * Gives typed access to the zenro_tix layout: a LinearLayout root with a horizontal scroll
 * container, an image, title and subtitle texts, a text input layout tilInn, and accept and cancel
 * buttons. Instead of a labeled block, bind resolves all seven children through one generic
 * helper, find, and passes them straight to the constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import ru.syredex.android.R;

public final class ZenroTixBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final HorizontalScrollView hsvImageContainer;

  public final ImageView ivImage;

  public final TextView tvTitle;

  public final TextView tvSubtitle;

  public final TextInputLayout tilInn;

  public final Button btnAccept;

  public final Button btnCancel;

  private ZenroTixBinding(LinearLayout rootView, HorizontalScrollView hsvImageContainer, ImageView ivImage,
      TextView tvTitle, TextView tvSubtitle, TextInputLayout tilInn, Button btnAccept, Button btnCancel) {
    this.rootView = rootView;
    this.hsvImageContainer = hsvImageContainer;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tilInn = tilInn;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenroTixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenroTixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.zenro_tix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenroTixBinding bind(@NonNull View rootView) {
    // Java evaluates the cast first and then the arguments left to right. A root that is not a
    // LinearLayout fails with ClassCastException before any lookup, and when several ids are
    // missing the exception names the first in this list.
    return new ZenroTixBinding((LinearLayout) rootView,
        find(rootView, R.id.hsvImageContainer),
        find(rootView, R.id.ivImage),
        find(rootView, R.id.tvTitle),
        find(rootView, R.id.tvSubtitle),
        find(rootView, R.id.tilInn),
        find(rootView, R.id.btnAccept),
        find(rootView, R.id.btnCancel));
  }

  /**
   * T is inferred from the constructor parameter each call fills, so the view under an id must be
   * of that type or the call fails with ClassCastException. A null result throws a
   * NullPointerException naming the resource, for example R.id.tilInn's full name when that view
   * is missing.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
