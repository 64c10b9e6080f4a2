/*
 * Holds the LinearLayout root of jalbe_tia_in_progress and its one required Button. The root is
 * inflated detached and added to parent only on request. Both entry points finish in bind, which
 * finds the Button by id or throws.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class JalbeTiaInProgressBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button button;

  private JalbeTiaInProgressBinding(LinearLayout rootView, Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent while not attaching lets the inflater build layout params for the root from
   * parent; attachToParent true with a null parent makes addView throw.
   */
  public static JalbeTiaInProgressBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.jalbe_tia_in_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static JalbeTiaInProgressBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of the labeled block with id still set, so the code after it can
    // name the missing view.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new JalbeTiaInProgressBinding((LinearLayout) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
