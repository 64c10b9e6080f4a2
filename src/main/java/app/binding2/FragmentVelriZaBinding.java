/*
 * Binds the fragment_velri_za layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which looks up the recycler view and both buttons by id and keeps them with the
 * root in one holder. Callers use getRoot as the content view and the public fields to wire up
 * behaviour.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class FragmentVelriZaBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final Button buttonConfirm;

  public final Button buttonClose;

  private FragmentVelriZaBinding(LinearLayout rootView, RecyclerView recyclerView, Button buttonConfirm, Button buttonClose) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.buttonConfirm = buttonConfirm;
    this.buttonClose = buttonClose;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentVelriZaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching is false lets the inflater take layout parameters from parent
    // without adding the view. The addView below does the attaching, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_velri_za, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVelriZaBinding bind(View rootView) {
    // id always holds the last id tried, so after a break it names the missing view. With
    // recyclerView present and buttonConfirm absent, the message ends in buttonConfirm's resource
    // name, in package:id/buttonConfirm form.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.buttonConfirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      Button buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentVelriZaBinding((LinearLayout) rootView, recyclerView, buttonConfirm, buttonClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
