/*
 * Binds ndflka_login, a LinearLayout root with one required login Button. With a single child to
 * check, bind uses a plain if instead of a labeled block, but fails the same way on a missing
 * view.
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

public final class NdflkaLoginBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnLogin;

  private NdflkaLoginBinding(LinearLayout rootView, Button btnLogin) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdflkaLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ndflka_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdflkaLoginBinding bind(@NonNull View rootView) {
    // The lookup searches below rootView. A null result throws NullPointerException whose message
    // ends with the resource name, such as id/btnLogin.
    int id = R.id.btnLogin;
    Button btnLogin = ViewBindings.findChildViewById(rootView, id);
    if (btnLogin == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast comes after the lookup, so a ViewGroup root of another type still fails, with
    // ClassCastException.
    return new NdflkaLoginBinding((LinearLayout) rootView, btnLogin);
  }
}
