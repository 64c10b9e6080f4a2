/*
 * Binds ndflka_registration: a LinearLayout root with an offer text, a submit button and four
 * TextInputLayouts for name, surname, phone and email. inflate builds the root without attaching,
 * optionally adds it to parent, then calls bind. bind looks up the six children in a fixed order
 * and throws naming the first one that is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import ru.syredex.android.R;

public final class NdflkaRegistrationBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvOffer;

  public final Button btnSubmit;

  public final TextInputLayout tilName;

  public final TextInputLayout tilSurname;

  public final TextInputLayout tilPhone;

  public final TextInputLayout tilEmail;

  /**
   * Parameter order must match the call at the end of bind: tvOffer, btnSubmit, then name,
   * surname, phone and email. Swapping two TextInputLayout arguments would still compile but put
   * fields on the wrong views.
   */
  private NdflkaRegistrationBinding(LinearLayout rootView, TextView tvOffer, Button btnSubmit, TextInputLayout tilName, TextInputLayout tilSurname, TextInputLayout tilPhone, TextInputLayout tilEmail) {
    this.rootView = rootView;
    this.tvOffer = tvOffer;
    this.btnSubmit = btnSubmit;
    this.tilName = tilName;
    this.tilSurname = tilSurname;
    this.tilPhone = tilPhone;
    this.tilEmail = tilEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdflkaRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies layout params. addView attaches the root afterwards when
    // attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.ndflka_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdflkaRegistrationBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves the failing id, for example tilPhone
    // when the first four were found and the phone field was not.
    missingId: {
      id = R.id.tvOffer;
      TextView tvOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvOffer == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.tilName;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.tilSurname;
      TextInputLayout tilSurname = ViewBindings.findChildViewById(rootView, id);
      if (tilSurname == null) {
        break missingId;
      }

      id = R.id.tilPhone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      return new NdflkaRegistrationBinding((LinearLayout) rootView, tvOffer, btnSubmit, tilName, tilSurname, tilPhone, tilEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
