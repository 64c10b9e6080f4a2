/*
 * Binds the base_dialog layout: a LinearLayout root with a header view, its icon, a title, a
 * message, and positive and negative buttons. inflate builds the views, adds them to the parent
 * only when asked, and calls bind. bind looks the six ids up in that order. It returns a binding
 * holding all of them, or throws a NullPointerException naming the first id it could not find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class BaseDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so callers get only View methods on it.
   */
  public final View header;

  public final ImageView headerIcon;

  public final TextView title;

  public final TextView message;

  public final Button positiveButton;

  public final Button negativeButton;

  private BaseDialogBinding(LinearLayout rootView, View header, ImageView headerIcon, TextView title, TextView message, Button positiveButton, Button negativeButton) {
    this.rootView = rootView;
    this.header = header;
    this.headerIcon = headerIcon;
    this.title = title;
    this.message = message;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BaseDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BaseDialogBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BaseDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      // header is looked up before headerIcon, so a layout missing both reports the header id.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerIcon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // The negative button is required too. A layout without it fails to bind instead of leaving
      // the field null.
      id = R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      return new BaseDialogBinding((LinearLayout) rootView, header, headerIcon, title, message, positiveButton, negativeButton);
    }
    // id holds the failed lookup's id here, and it is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
