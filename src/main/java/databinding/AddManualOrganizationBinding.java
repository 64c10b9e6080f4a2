/*
 * View binding for the manual organization layout. inflate builds the layout, and bind looks up
 * the toolbar, four text input layouts and the submit button under the root. If a view is missing,
 * bind throws a NullPointerException naming the first missing ID. The fields are final and set
 * only by the private constructor, which bind calls after every lookup succeeds, so they are never
 * null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import ru.syredex.android.R;

public final class AddManualOrganizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextInputLayout tilType;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilInn;

  @NonNull
  public final TextInputLayout tilKpp;

  @NonNull
  public final Button submitButton;

  private AddManualOrganizationBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextInputLayout tilType, @NonNull TextInputLayout tilName, @NonNull TextInputLayout tilInn, @NonNull TextInputLayout tilKpp, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tilType = tilType;
    this.tilName = tilName;
    this.tilInn = tilInn;
    this.tilKpp = tilKpp;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddManualOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddManualOrganizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root itself; attaching is
    // done below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.add_manual_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddManualOrganizationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    missingId: {
      id = R.id.toolbar;
      // Lookups run in field order, so if several views are missing only the first one is
      // reported, the toolbar before tilType and so on.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tilType;
      TextInputLayout tilType = ViewBindings.findChildViewById(rootView, id);
      if (tilType == null) {
        break missingId;
      }

      id = R.id.tilName;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.tilInn;
      TextInputLayout tilInn = ViewBindings.findChildViewById(rootView, id);
      if (tilInn == null) {
        break missingId;
      }

      id = R.id.tilKpp;
      TextInputLayout tilKpp = ViewBindings.findChildViewById(rootView, id);
      if (tilKpp == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout; it runs only
      // after all six lookups pass.
      return new AddManualOrganizationBinding((LinearLayout) rootView, toolbar, tilType, tilName, tilInn, tilKpp, submitButton);
    }
    // The name has the package:type/entry form, ending in id/tilKpp when that view is the one
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
