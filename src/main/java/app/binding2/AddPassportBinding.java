/*
 * Binds the add_passport layout, a LinearLayout root that directly holds an image, a title, a
 * subtitle and an accept button. It also holds three included sections: a toolbar header, a
 * passport form and a footer. Each included section is found by its include id and handed to its
 * own binding's bind, which checks that section's children in turn. Lookups run top to bottom in
 * declaration order, and the first missing view, direct or nested, ends binding with a
 * NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding2.AppToolbarLayoutBinding;
import app.binding2.PassportFooterBinding;
import app.binding2.PassportFormBinding;
import ru.syredex.android.R;

public final class AddPassportBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppToolbarLayoutBinding header;

  public final ImageView ivImage;

  public final TextView tvTitle;

  public final TextView tvSubtitle;

  public final PassportFormBinding form;

  public final Button btnAccept;

  public final PassportFooterBinding footer;

  /**
   * Private, so every instance comes from bind with all nested bindings already resolved.
   */
  private AddPassportBinding(LinearLayout rootView, AppToolbarLayoutBinding header, ImageView ivImage, TextView tvTitle, TextView tvSubtitle, PassportFormBinding form, Button btnAccept, PassportFooterBinding footer) {
    this.rootView = rootView;
    this.header = header;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.form = form;
    this.btnAccept = btnAccept;
    this.footer = footer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPassportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPassportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_passport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPassportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      // The include's root is fetched as a plain View so AppToolbarLayoutBinding.bind can verify
      // the appToolbar inside it. A missing appToolbar throws from that call.
      View header_root = ViewBindings.findChildViewById(rootView, id);
      if (header_root == null) {
        break missingId;
      }
      AppToolbarLayoutBinding header = AppToolbarLayoutBinding.bind(header_root);

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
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

      id = R.id.form;
      View form_root = ViewBindings.findChildViewById(rootView, id);
      if (form_root == null) {
        break missingId;
      }
      // PassportFormBinding.bind runs before btnAccept is looked up, so a problem inside the form
      // is reported ahead of a missing accept button.
      PassportFormBinding form = PassportFormBinding.bind(form_root);

      id = R.id.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer_root = ViewBindings.findChildViewById(rootView, id);
      if (footer_root == null) {
        break missingId;
      }
      // The footer is checked last, and its nested bind may throw with the footer's own inner id.
      PassportFooterBinding footer = PassportFooterBinding.bind(footer_root);

      return new AddPassportBinding((LinearLayout) rootView, header, ivImage, tvTitle, tvSubtitle, form, btnAccept, footer);
    }
    // Only ids looked up in this method reach here; nested failures have already thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
