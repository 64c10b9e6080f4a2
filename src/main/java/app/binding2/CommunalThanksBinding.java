/*
 * Holds a typed reference to the close button of the fragment_communal_thanks layout, whose root
 * is a LinearLayout. inflate builds the tree and passes it to bind. bind finds the single button
 * and returns the binding, or throws naming the missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class CommunalThanksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  private CommunalThanksBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose) {
    this.rootView = rootView;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated unattached and added to parent only when attachToParent is true, which
   * then requires a non-null parent.
   */
  @NonNull
  public static CommunalThanksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_communal_thanks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunalThanksBinding bind(@NonNull View rootView) {
    // With just one required child, the check and the throw are written inline instead of breaking
    // out of a labeled block.
    int id = R.id.btnClose;
    Button btnClose = ViewBindings.findChildViewById(rootView, id);
    if (btnClose == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // The message carries the package:type/name form of the missing id.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a LinearLayout fails this cast even when the button was found.
    return new CommunalThanksBinding((LinearLayout) rootView, btnClose);
  }
}
