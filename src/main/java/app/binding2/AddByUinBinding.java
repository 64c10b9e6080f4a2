/*
 * Binds the add_by_uin layout, a LinearLayout root whose children are exposed under the
 * single-letter fields b through h. bind resolves them in the order b, d, e, f, g, h and throws on
 * the first absent id. The offer section is found as a plain view and wrapped by
 * AddByUinOfferBinding.bind, so its own children are checked too. A failure there throws from that
 * nested call.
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
import app.binding2.AddByUinOfferBinding;
import com.google.android.material.textfield.TextInputLayout;
import ru.syredex.android.R;

public final class AddByUinBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button b;

  public final Button d;

  public final AddByUinOfferBinding e;

  public final TextInputLayout f;

  public final TextView g;

  public final ImageView h;

  private AddByUinBinding(LinearLayout rootView, Button b, Button d, AddByUinOfferBinding e, TextInputLayout f, TextView g, ImageView h) {
    this.rootView = rootView;
    this.b = b;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddByUinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddByUinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_by_uin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddByUinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnUinSubmit;
      Button b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.btnUinAbout;
      Button d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.uinOffer;
      // The included layout's root carries the uinOffer id. It is fetched untyped so the nested
      // binding can check its own children.
      View e_root = ViewBindings.findChildViewById(rootView, id);
      if (e_root == null) {
        break missingId;
      }
      // A missing tvUinOffer or btnUinTaxDocs inside the offer throws from here, naming that inner
      // id rather than uinOffer.
      AddByUinOfferBinding e = AddByUinOfferBinding.bind(e_root);

      id = R.id.tilAddUin;
      TextInputLayout f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.tvUinSubtitle;
      TextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.ivUinQrScan;
      ImageView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root must be a LinearLayout for the cast
      // to work.
      return new AddByUinBinding((LinearLayout) rootView, b, d, e, f, g, h);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
