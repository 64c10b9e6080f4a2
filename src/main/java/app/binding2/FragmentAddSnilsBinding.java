/*
 * Binds the fragment_add_snils layout into final fields, mixing plain views with three bindings
 * built from included sub-layouts: a toolbar, a name-fields header and a registration footer.
 * inflate creates the tree and passes the root to bind. bind walks the ids in a fixed order inside
 * a labeled block. For an included layout it first finds the include's root and then immediately
 * builds the nested binding from it. If any id at this level is missing, bind throws, naming that
 * id.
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
import app.binding2.LayoutNameFieldsBinding;
import app.binding2.RegistrationFooterBinding;
import com.google.android.material.textfield.TextInputLayout;
import ru.syredex.android.R;

/**
 * Holds typed views plus nested bindings; all of them are set once by the constructor.
 */
public final class FragmentAddSnilsBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * A binding object, not a view; its own views are reached through its fields.
   */
  public final AppToolbarLayoutBinding toolbar;

  public final ImageView ivImage;

  public final TextView tvTitle;

  public final TextView tvSubtitle;

  public final TextInputLayout tilSnils;

  /**
   * Bound from the view with id includedHeader, using LayoutNameFieldsBinding.
   */
  public final LayoutNameFieldsBinding includedHeader;

  public final Button btnContinue;

  public final Button btnSubmit;

  public final RegistrationFooterBinding registration;

  private FragmentAddSnilsBinding(LinearLayout rootView, AppToolbarLayoutBinding toolbar, ImageView ivImage, TextView tvTitle, TextView tvSubtitle, TextInputLayout tilSnils, LayoutNameFieldsBinding includedHeader, Button btnContinue, Button btnSubmit, RegistrationFooterBinding registration) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tilSnils = tilSnils;
    this.includedHeader = includedHeader;
    this.btnContinue = btnContinue;
    this.btnSubmit = btnSubmit;
    this.registration = registration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddSnilsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddSnilsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_snils, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddSnilsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so that a break reports the right resource. For example, if
    // ivImage is missing, id is R.id.ivImage when the block exits.
    missingId: {
      id = R.id.toolbar;
      View toolbar_root = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_root == null) {
        break missingId;
      }
      // The nested binding is created as soon as its root is found, so its own lookups run before
      // any of the ids below are checked here.
      AppToolbarLayoutBinding toolbar = AppToolbarLayoutBinding.bind(toolbar_root);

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

      id = R.id.tilSnils;
      TextInputLayout tilSnils = ViewBindings.findChildViewById(rootView, id);
      if (tilSnils == null) {
        break missingId;
      }

      id = R.id.includedHeader;
      View includedHeader_root = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader_root == null) {
        break missingId;
      }
      // The same find-then-bind order applies to the header, so its inner lookups run between the
      // tilSnils and btnContinue checks.
      LayoutNameFieldsBinding includedHeader = LayoutNameFieldsBinding.bind(includedHeader_root);

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.registration;
      View registration_root = ViewBindings.findChildViewById(rootView, id);
      if (registration_root == null) {
        break missingId;
      }
      // The last nested binding; its lookups run after every plain view at this level has been
      // found.
      RegistrationFooterBinding registration = RegistrationFooterBinding.bind(registration_root);

      // Reached only when every lookup at this level succeeded; the root must be a LinearLayout.
      return new FragmentAddSnilsBinding((LinearLayout) rootView, toolbar, ivImage, tvTitle, tvSubtitle, tilSnils, includedHeader, btnContinue, btnSubmit, registration);
    }
    // Only the ids checked directly in this method can appear in this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
