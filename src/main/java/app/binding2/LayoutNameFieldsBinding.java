/*
 * Binds layout_name_fields: a LinearLayout root with three required TextInputLayouts for surname,
 * name and patronymic. The one-argument inflate delegates with a null parent and no attachment.
 * Both inflate paths finish in bind, which looks the fields up in a fixed order and fails on the
 * first one absent.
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
import com.google.android.material.textfield.TextInputLayout;
import ru.syredex.android.R;

public final class LayoutNameFieldsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextInputLayout tilSurname;

  public final TextInputLayout tilName;

  public final TextInputLayout tilPatronymic;

  private LayoutNameFieldsBinding(LinearLayout rootView, TextInputLayout tilSurname, TextInputLayout tilName, TextInputLayout tilPatronymic) {
    this.rootView = rootView;
    this.tilSurname = tilSurname;
    this.tilName = tilName;
    this.tilPatronymic = tilPatronymic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNameFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root gets
    // none from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNameFieldsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_name_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNameFieldsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run surname, name, then patronymic. id is reassigned before each one, so when a
    // break leaves the block it holds the failing id, for example tilName when surname was found
    // and name was not.
    missingId: {
      id = R.id.tilSurname;
      TextInputLayout tilSurname = ViewBindings.findChildViewById(rootView, id);
      if (tilSurname == null) {
        break missingId;
      }

      id = R.id.tilName;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.tilPatronymic;
      TextInputLayout tilPatronymic = ViewBindings.findChildViewById(rootView, id);
      if (tilPatronymic == null) {
        break missingId;
      }

      return new LayoutNameFieldsBinding((LinearLayout) rootView, tilSurname, tilName, tilPatronymic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
