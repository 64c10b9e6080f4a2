/*
 * Gives typed access to the notification settings layout: a toolbar, a LinearLayout container, a
 * button and two text input containers under a LinearLayout root. inflate creates the layout and
 * passes its root to bind. bind resolves the five IDs in order and builds the binding only when
 * each is found; otherwise it throws, naming the first ID not found. All fields are final and set
 * by the private constructor, which only bind calls.
 */
package app.binding2;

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

public final class SettingsNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout llNotification;

  @NonNull
  public final Button btnNotification;

  /**
   * tilEmail and tilPhone are input containers; the entered text lives in the EditText each
   * returns from getEditText().
   */
  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilPhone;

  private SettingsNotificationBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull LinearLayout llNotification, @NonNull Button btnNotification, @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilPhone) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.llNotification = llNotification;
    this.btnNotification = btnNotification;
    this.tilEmail = tilEmail;
    this.tilPhone = tilPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but does not attach, so it returns this layout's
    // root for bind. Attaching happens next only on request, and then a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.settings_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsNotificationBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the first miss breaks out with that view's ID; e.g.
    // if tilEmail is absent, tilPhone is never looked up.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.llNotification;
      LinearLayout llNotification = ViewBindings.findChildViewById(rootView, id);
      if (llNotification == null) {
        break missingId;
      }

      id = R.id.btnNotification;
      Button btnNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnNotification == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilPhone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      // All five views were found at this point; the cast requires a LinearLayout root.
      return new SettingsNotificationBinding((LinearLayout) rootView, toolbar, llNotification, btnNotification, tilEmail, tilPhone);
    }
    // getResourceName maps the ID to a package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
