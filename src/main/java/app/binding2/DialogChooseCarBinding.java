/*
 * Binds the dialog_choose_car layout: a LinearLayout root holding a close ImageView, a title
 * TextView and a RecyclerView list. Both inflate overloads end in bind. bind resolves the three
 * children by id and builds the holder, or throws a NullPointerException carrying the resource
 * name of the missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class DialogChooseCarBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView closeButton;

  public final TextView title;

  public final RecyclerView list;

  private DialogChooseCarBinding(LinearLayout rootView, ImageView closeButton, TextView title, RecyclerView list) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.title = title;
    this.list = list;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogChooseCarBinding inflate(LayoutInflater inflater) {
    // Convenience form for a detached tree; the caller attaches getRoot() wherever it is shown.
    return inflate(inflater, null, false);
  }

  public static DialogChooseCarBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogChooseCarBinding bind(View rootView) {
    int id;
    // findChildViewById searches only the views below rootView and returns the first match in
    // child order. An id set only on the root itself would therefore not be found and would be
    // reported as missing.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new DialogChooseCarBinding((LinearLayout) rootView, closeButton, title, list);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
