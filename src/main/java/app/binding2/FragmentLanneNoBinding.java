/*
 * Binds the layout R.layout.fragment_add_inn into final fields: plain views plus two nested
 * bindings, one for a toolbar and one for a registration footer. inflate builds the tree and
 * passes the root to bind. bind finds each id in a fixed order; for an included layout it finds
 * the include root and builds the nested binding at once. The binding is returned only when every
 * id at this level is found; otherwise bind throws, naming the first missing one.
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
import app.binding2.RegistrationFooterBinding;
import com.google.android.material.textfield.TextInputLayout;
import ru.syredex.android.R;

/**
 * Its private constructor ensures that only bind creates instances, with all fields resolved.
 */
public final class FragmentLanneNoBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * A nested binding built from the view with id layoutToolbar; its views are reached through its
   * own fields.
   */
  public final AppToolbarLayoutBinding layoutToolbar;

  public final ImageView ivImage;

  public final TextView tvTitle;

  public final TextView tvSubtitle;

  public final TextInputLayout tilInn;

  public final Button btnSearch;

  public final Button btnSubmit;

  public final RegistrationFooterBinding layoutRegistration;

  private FragmentLanneNoBinding(LinearLayout rootView, AppToolbarLayoutBinding layoutToolbar, ImageView ivImage, TextView tvTitle, TextView tvSubtitle, TextInputLayout tilInn, Button btnSearch, Button btnSubmit, RegistrationFooterBinding layoutRegistration) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tilInn = tilInn;
    this.btnSearch = btnSearch;
    this.btnSubmit = btnSubmit;
    this.layoutRegistration = layoutRegistration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanneNoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanneNoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated resource is fragment_add_inn. attachToRoot is false so that the layout root
    // comes back for bind, and parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_inn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanneNoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it on the missing view. For example, a
    // missing tilInn breaks after tvSubtitle was found, and later ids are skipped.
    missingId: {
      id = R.id.layoutToolbar;
      View layoutToolbar_root = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar_root == null) {
        break missingId;
      }
      // Built immediately from the found root, so the toolbar binding's own lookups run before
      // ivImage is checked.
      AppToolbarLayoutBinding layoutToolbar = AppToolbarLayoutBinding.bind(layoutToolbar_root);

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

      id = R.id.tilInn;
      TextInputLayout tilInn = ViewBindings.findChildViewById(rootView, id);
      if (tilInn == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.layoutRegistration;
      View layoutRegistration_root = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegistration_root == null) {
        break missingId;
      }
      // Built last; its inner lookups run only after all plain views here were found.
      RegistrationFooterBinding layoutRegistration = RegistrationFooterBinding.bind(layoutRegistration_root);

      // All lookups at this level succeeded; the root must be a LinearLayout or the cast throws.
      return new FragmentLanneNoBinding((LinearLayout) rootView, layoutToolbar, ivImage, tvTitle, tvSubtitle, tilInn, btnSearch, btnSubmit, layoutRegistration);
    }
    // Reports only ids checked directly in this method, by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
