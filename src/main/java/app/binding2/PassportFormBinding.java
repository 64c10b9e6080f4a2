/*
 * Binds layout_passport_form, a LinearLayout root with a nested name-fields group and two
 * TextInputLayout fields, tilBirthDate and tilPassportNumber. bind finds each child in order; the
 * nameGroup view is not stored directly but wrapped by LayoutNameFieldsBinding.bind, so callers
 * reach its inner views through nameGroup. Any missing child stops binding with an exception
 * naming it.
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
import app.binding2.LayoutNameFieldsBinding;
import com.google.android.material.textfield.TextInputLayout;
import ru.syredex.android.R;

public final class PassportFormBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Binding of the included name-fields layout, created from the nameGroup subtree during bind,
   * not from a separate inflate.
   */
  public final LayoutNameFieldsBinding nameGroup;

  public final TextInputLayout tilBirthDate;

  public final TextInputLayout tilPassportNumber;

  private PassportFormBinding(LinearLayout rootView, LayoutNameFieldsBinding nameGroup, TextInputLayout tilBirthDate, TextInputLayout tilPassportNumber) {
    this.rootView = rootView;
    this.nameGroup = nameGroup;
    this.tilBirthDate = tilBirthDate;
    this.tilPassportNumber = tilPassportNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassportFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassportFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_passport_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassportFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nameGroup;
      // Looked up as a plain View because only its presence is checked here; its typed children
      // are resolved by the nested binder on the next step.
      View nameGroup_root = ViewBindings.findChildViewById(rootView, id);
      if (nameGroup_root == null) {
        break missingId;
      }
      // This runs only after the null check, so the nested binder never receives null, and id is
      // reset right afterwards for the next lookup.
      LayoutNameFieldsBinding nameGroup = LayoutNameFieldsBinding.bind(nameGroup_root);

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

      return new PassportFormBinding((LinearLayout) rootView, nameGroup, tilBirthDate, tilPassportNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
