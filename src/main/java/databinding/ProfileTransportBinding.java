/*
 * Binds the profile_transport layout: a LinearLayout root with a toolbar, a spinner, three text
 * input layouts, a list, an accept button, a CustomKeyboardView, and five included blocks each
 * wrapped in its own binding class. Callers use the one-argument inflate, the three-argument
 * inflate, or bind on an existing view; every path ends in bind. bind resolves the thirteen
 * children in declaration order and builds the object only when all exist. The @NonNull marks on
 * the fields hold because bind throws on the first missing view instead of passing null on.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import databinding.TransportDcBlockBinding;
import databinding.TransportErrorViewBinding;
import databinding.TransportPtsBlockBinding;
import databinding.TransportStsBlockBinding;
import databinding.TransportTypeTitleBinding;
import ru.syredex.android.R;
import ru.syredex.android.common.ui.widget.keyboard.CustomKeyboardView;

public final class ProfileTransportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Spinner spnToolbar;

  /**
   * Included type-title block bound through TransportTypeTitleBinding, giving access to flContent,
   * ivTypeImage and typeText inside it.
   */
  @NonNull
  public final TransportTypeTitleBinding typeLayout;

  @NonNull
  public final TransportErrorViewBinding errorView;

  @NonNull
  public final TextInputLayout tilGrz;

  @NonNull
  public final TextInputLayout tilCustomName;

  @NonNull
  public final TextInputLayout tilOrganization;

  /**
   * sts, pts and dc are three separate includes, each bound by its own class; the sts class
   * exposes textView and viewRedDot where the pts and dc classes expose titleText.
   */
  @NonNull
  public final TransportStsBlockBinding sts;

  @NonNull
  public final TransportPtsBlockBinding pts;

  @NonNull
  public final TransportDcBlockBinding dc;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Button btnAccept;

  /**
   * If the view under R.id.keyboard is not a CustomKeyboardView, the implicit cast in the
   * assignment inside bind throws ClassCastException.
   */
  @NonNull
  public final CustomKeyboardView keyboard;

  private ProfileTransportBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull Spinner spnToolbar, @NonNull TransportTypeTitleBinding typeLayout, @NonNull TransportErrorViewBinding errorView, @NonNull TextInputLayout tilGrz, @NonNull TextInputLayout tilCustomName, @NonNull TextInputLayout tilOrganization, @NonNull TransportStsBlockBinding sts, @NonNull TransportPtsBlockBinding pts, @NonNull TransportDcBlockBinding dc, @NonNull RecyclerView recycler, @NonNull Button btnAccept, @NonNull CustomKeyboardView keyboard) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.spnToolbar = spnToolbar;
    this.typeLayout = typeLayout;
    this.errorView = errorView;
    this.tilGrz = tilGrz;
    this.tilCustomName = tilCustomName;
    this.tilOrganization = tilOrganization;
    this.sts = sts;
    this.pts = pts;
    this.dc = dc;
    this.recycler = recycler;
    this.btnAccept = btnAccept;
    this.keyboard = keyboard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileTransportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileTransportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_transport, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true; the one-argument form never gets here, but a caller
      // passing true with a null parent gets a NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileTransportBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching so that a break leaves the exact failing id for
    // the message below.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.spnToolbar;
      Spinner spnToolbar = ViewBindings.findChildViewById(rootView, id);
      if (spnToolbar == null) {
        break missingId;
      }

      id = R.id.typeLayout;
      View typeLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (typeLayoutView == null) {
        break missingId;
      }
      // typeLayout is bound as soon as it is found; if a required view inside it is absent,
      // TransportTypeTitleBinding.bind throws with that inner id and the remaining outer checks
      // never run.
      TransportTypeTitleBinding typeLayout = TransportTypeTitleBinding.bind(typeLayoutView);

      id = R.id.errorView;
      View errorViewView = ViewBindings.findChildViewById(rootView, id);
      if (errorViewView == null) {
        break missingId;
      }
      TransportErrorViewBinding errorView = TransportErrorViewBinding.bind(errorViewView);

      id = R.id.tilGrz;
      TextInputLayout tilGrz = ViewBindings.findChildViewById(rootView, id);
      if (tilGrz == null) {
        break missingId;
      }

      id = R.id.tilCustomName;
      TextInputLayout tilCustomName = ViewBindings.findChildViewById(rootView, id);
      if (tilCustomName == null) {
        break missingId;
      }

      id = R.id.tilOrganization;
      TextInputLayout tilOrganization = ViewBindings.findChildViewById(rootView, id);
      if (tilOrganization == null) {
        break missingId;
      }

      id = R.id.sts;
      View stsView = ViewBindings.findChildViewById(rootView, id);
      if (stsView == null) {
        break missingId;
      }
      TransportStsBlockBinding sts = TransportStsBlockBinding.bind(stsView);

      id = R.id.pts;
      View ptsView = ViewBindings.findChildViewById(rootView, id);
      if (ptsView == null) {
        break missingId;
      }
      TransportPtsBlockBinding pts = TransportPtsBlockBinding.bind(ptsView);

      id = R.id.dc;
      View dcView = ViewBindings.findChildViewById(rootView, id);
      if (dcView == null) {
        break missingId;
      }
      TransportDcBlockBinding dc = TransportDcBlockBinding.bind(dcView);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.keyboard;
      CustomKeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      // All thirteen children are non-null at this point; rootView must be a LinearLayout, else
      // the cast throws ClassCastException.
      return new ProfileTransportBinding((LinearLayout) rootView, toolbar, spnToolbar, typeLayout, errorView, tilGrz, tilCustomName, tilOrganization, sts, pts, dc, recycler, btnAccept, keyboard);
    }
    // Example: if tilGrz, tilCustomName and the sts include resolve but the pts include does not,
    // id was last set to R.id.pts and the message ends with id/pts.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
