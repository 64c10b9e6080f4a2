/*
 * Holds typed references to the seven TextViews of the dialog_add_bottom layout under its
 * LinearLayout root. inflate builds the view tree from that layout and hands the root to bind.
 * bind looks up every child by id and either constructs the holder or throws, naming the first id
 * it could not find. The fields are final and set once in the private constructor, so a holder
 * always reflects the tree it was bound to.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class DialogAddBottomBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind fills it by casting the given view to
   * LinearLayout.
   */
  private final LinearLayout rootView;

  public final TextView addDl;

  public final TextView addInn;

  public final TextView addOrganization;

  public final TextView addPassport;

  public final TextView addSnils;

  public final TextView addTransport;

  public final TextView tvAddTitle;

  private DialogAddBottomBinding(LinearLayout rootView, TextView addDl, TextView addInn,
      TextView addOrganization, TextView addPassport, TextView addSnils, TextView addTransport,
      TextView tvAddTitle) {
    this.rootView = rootView;
    this.addDl = addDl;
    this.addInn = addInn;
    this.addOrganization = addOrganization;
    this.addPassport = addPassport;
    this.addSnils = addSnils;
    this.addTransport = addTransport;
    this.tvAddTitle = tvAddTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogAddBottomBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false lets the parent supply layout params for
    // the root without adding it. The add happens below only on request, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_add_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogAddBottomBinding bind(View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the first
    // missing view; lookups run in field order, addDl first.
    missingId: {
      id = R.id.addDl;
      TextView addDl = ViewBindings.findChildViewById(rootView, id);
      if (addDl == null) {
        break missingId;
      }

      id = R.id.addInn;
      TextView addInn = ViewBindings.findChildViewById(rootView, id);
      if (addInn == null) {
        break missingId;
      }

      id = R.id.addOrganization;
      TextView addOrganization = ViewBindings.findChildViewById(rootView, id);
      if (addOrganization == null) {
        break missingId;
      }

      id = R.id.addPassport;
      TextView addPassport = ViewBindings.findChildViewById(rootView, id);
      if (addPassport == null) {
        break missingId;
      }

      id = R.id.addSnils;
      TextView addSnils = ViewBindings.findChildViewById(rootView, id);
      if (addSnils == null) {
        break missingId;
      }

      id = R.id.addTransport;
      TextView addTransport = ViewBindings.findChildViewById(rootView, id);
      if (addTransport == null) {
        break missingId;
      }

      id = R.id.tvAddTitle;
      TextView tvAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTitle == null) {
        break missingId;
      }

      return new DialogAddBottomBinding((LinearLayout) rootView, addDl, addInn, addOrganization,
          addPassport, addSnils, addTransport, tvAddTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
