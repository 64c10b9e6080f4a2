/*
 * Holds typed references to the views of the fragment_communal layout, whose root is a
 * LinearLayout: an AppCompat Toolbar, three Material text input layouts and a submit button. Both
 * inflate overloads reach bind. bind looks up each child in order and either returns a binding
 * whose fields the annotations mark as never null, or throws naming the first id it could not
 * find.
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

public final class CommunalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextInputLayout tilStreet;

  @NonNull
  public final TextInputLayout tilBuilding;

  @NonNull
  public final TextInputLayout tilFlat;

  @NonNull
  public final Button submit;

  private CommunalBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextInputLayout tilStreet, @NonNull TextInputLayout tilBuilding, @NonNull TextInputLayout tilFlat, @NonNull Button submit) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tilStreet = tilStreet;
    this.tilBuilding = tilBuilding;
    this.tilFlat = tilFlat;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no parent layout params and stays detached.
   */
  @NonNull
  public static CommunalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_communal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunalBinding bind(@NonNull View rootView) {
    int id;
    // The order is toolbar, street, building, flat, submit. If tilBuilding and submit are both
    // absent, the message names tilBuilding.
    missingId: {
      id = R.id.toolbar;
      // The field's type is the androidx.appcompat Toolbar, so the view under this id must be that
      // class or a subclass of it.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tilStreet;
      TextInputLayout tilStreet = ViewBindings.findChildViewById(rootView, id);
      if (tilStreet == null) {
        break missingId;
      }

      id = R.id.tilBuilding;
      TextInputLayout tilBuilding = ViewBindings.findChildViewById(rootView, id);
      if (tilBuilding == null) {
        break missingId;
      }

      id = R.id.tilFlat;
      TextInputLayout tilFlat = ViewBindings.findChildViewById(rootView, id);
      if (tilFlat == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout.
      return new CommunalBinding((LinearLayout) rootView, toolbar, tilStreet, tilBuilding, tilFlat, submit);
    }
    // Reached only through break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
