/*
 * Binds the included_footer layout: an included header wrapped by IncludedHeaderBinding, plus
 * birth-date and passport-number TextInputLayouts under a LinearLayout root. bind checks the
 * header first and binds it at once, then looks up the two input layouts. inflate inflates and
 * delegates to bind. A missing id here stops binding with its name, and errors from the header's
 * own bind propagate unchanged.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding2.IncludedHeaderBinding;
import com.google.android.material.textfield.TextInputLayout;
import ru.syredex.android.R;

public final class IncludedFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludedHeaderBinding header;

  @NonNull
  public final TextInputLayout tilBirthDate;

  @NonNull
  public final TextInputLayout tilPassportNumber;

  private IncludedFooterBinding(@NonNull LinearLayout rootView, @NonNull IncludedHeaderBinding header, @NonNull TextInputLayout tilBirthDate, @NonNull TextInputLayout tilPassportNumber) {
    this.rootView = rootView;
    this.header = header;
    this.tilBirthDate = tilBirthDate;
    this.tilPassportNumber = tilPassportNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludedFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies layout parameters only. addView attaches when asked and needs a non-null
    // parent then.
    View root = inflater.inflate(R.layout.included_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedFooterBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If tilBirthDate is absent, the break leaves R.id.tilBirthDate
    // in id and tilPassportNumber is never searched.
    missingId: {
      id = R.id.header;
      // The header is an include, so it is fetched as a plain View and handed to
      // IncludedHeaderBinding.bind rather than cast to a widget type.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      IncludedHeaderBinding header = IncludedHeaderBinding.bind(headerView);

      id = R.id.tilBirthDate;
      TextInputLayout tilBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (tilBirthDate == null) {
        break missingId;
      }

      id = R.id.tilPassportNumber;
      TextInputLayout tilPassportNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilPassportNumber == null) {
        break missingId;
      }

      return new IncludedFooterBinding((LinearLayout) rootView, header, tilBirthDate, tilPassportNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
