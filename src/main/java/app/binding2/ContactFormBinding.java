/*
 * Holds typed references to the views of the contact_form layout, whose root is a LinearLayout:
 * two buttons, an image, two Material text input layouts and two texts. inflate builds the tree
 * and passes it to bind. bind looks up each of the seven children in turn, casts the root and
 * returns the binding, or throws naming the first id that is missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.syredex.android.R;

public final class ContactFormBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnCancel;

  public final Button btnSubmit;

  public final ImageView ivImage;

  public final TextInputLayout tilEmail;

  public final TextInputLayout tilPhone;

  public final TextView tvAgreement;

  public final TextView tvMessage;

  /**
   * Private so that bind alone creates instances, and only after every lookup has returned a view.
   */
  private ContactFormBinding(LinearLayout rootView, Button btnCancel, Button btnSubmit,
      ImageView ivImage, TextInputLayout tilEmail, TextInputLayout tilPhone, TextView tvAgreement,
      TextView tvMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.ivImage = ivImage;
    this.tilEmail = tilEmail;
    this.tilPhone = tilPhone;
    this.tvAgreement = tvAgreement;
    this.tvMessage = tvMessage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated unattached and added to parent only when attachToParent is true. That
   * case requires parent to be non-null.
   */
  public static ContactFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Never returns null: a missing child throws NullPointerException, and a wrong-class child or
   * root throws ClassCastException.
   */
  public static ContactFormBinding bind(View rootView) {
    int id;
    // A failed lookup breaks here to the throw. The order runs from btn_cancel to tv_message, so
    // with both iv_image and tv_message absent the message names iv_image.
    missingId: {
      // The layout ids are snake_case while the fields are camelCase, so renaming an id means
      // changing the R.id reference here too.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // Both email and phone views must be the Material library's TextInputLayout or a subclass of
      // it, or the assignment's cast fails.
      id = R.id.til_email;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.til_phone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after all the lookups have passed.
      return new ContactFormBinding((LinearLayout) rootView, btnCancel, btnSubmit, ivImage,
          tilEmail, tilPhone, tvAgreement, tvMessage);
    }
    // The failed id is turned into its package:type/name resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
