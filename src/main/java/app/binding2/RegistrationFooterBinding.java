/*
 * Gives typed access to the views of the registration footer layout. Callers either inflate the
 * layout, which hands the new tree to bind, or pass an existing tree straight to bind. bind looks
 * up the list container, skip button and offer text under the root and builds an instance only
 * when all three exist. Every field is final and set only by the private constructor, so an
 * instance keeps the same root and views for its lifetime.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class RegistrationFooterBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout llRegistration;

  public final Button btnSkip;

  public final TextView tvOffer;

  private RegistrationFooterBinding(FrameLayout rootView, LinearLayout llRegistration, Button btnSkip, TextView tvOffer) {
    this.rootView = rootView;
    this.llRegistration = llRegistration;
    this.btnSkip = btnSkip;
    this.tvOffer = tvOffer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only so the root gets layout params suited to it. Attachment is
    // always false here and done below, so bind always gets the layout's own root rather than the
    // parent. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_registration_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationFooterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id before searching, so on the first miss the break leaves id
    // naming that view, and later views are not checked.
    missingId: {
      id = R.id.llRegistration;
      LinearLayout llRegistration = ViewBindings.findChildViewById(rootView, id);
      if (llRegistration == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.tvOffer;
      TextView tvOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvOffer == null) {
        break missingId;
      }

      return new RegistrationFooterBinding((FrameLayout) rootView, llRegistration, btnSkip, tvOffer);
    }
    // getResourceName turns the int ID into its full name, for example
    // ru.syredex.android:id/btnSkip when the button is absent, so the message names the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
