/*
 * Gives typed access to the views of the registration form layout: its toolbar, one text input
 * container, two buttons, a support text and a custom keyboard view. inflate builds the layout and
 * delegates to bind. bind looks up all six views below the root in a fixed order and either builds
 * an instance holding them or throws, naming the first ID it could not find. Fields are final and
 * assigned only in the private constructor, so a binding never changes which views it points to.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import ru.syredex.android.R;
import ru.syredex.android.common.ui.widget.keyboard.CustomKeyboardView;

public final class RegistrationFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The text field itself sits inside this layout and is reached through getEditText(); the layout
   * also shows hints and error text.
   */
  @NonNull
  public final TextInputLayout tilSts;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView tvSupport;

  @NonNull
  public final CustomKeyboardView keyboard;

  private RegistrationFormBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextInputLayout tilSts, @NonNull Button acceptButton, @NonNull Button secondButton, @NonNull TextView tvSupport, @NonNull CustomKeyboardView keyboard) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tilSts = tilSts;
    this.acceptButton = acceptButton;
    this.secondButton = secondButton;
    this.tvSupport = tvSupport;
    this.keyboard = keyboard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This single-argument form inflates with no parent, so the root stays detached until the caller
   * adds it.
   */
  @NonNull
  public static RegistrationFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false for attach lets the root take layout params from parent, while
    // bind still receives the form root itself. Adding happens below only on request; a null
    // parent with attachToParent true fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.registration_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationFormBinding bind(@NonNull View rootView) {
    int id;
    // The block is left early at the first view not found, and id then still holds that view's ID.
    // The order here sets which name is reported when several are absent, e.g. toolbar before
    // keyboard.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tilSts;
      TextInputLayout tilSts = ViewBindings.findChildViewById(rootView, id);
      if (tilSts == null) {
        break missingId;
      }

      id = R.id.acceptButton;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.tvSupport;
      TextView tvSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvSupport == null) {
        break missingId;
      }

      id = R.id.keyboard;
      CustomKeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException even if all six children were found.
      return new RegistrationFormBinding((LinearLayout) rootView, toolbar, tilSts, acceptButton, secondButton, tvSupport, keyboard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
