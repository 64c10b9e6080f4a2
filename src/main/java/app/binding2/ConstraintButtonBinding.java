/*
 * Binds a ConstraintLayout-rooted layout with a button, an image and two text views. inflate
 * creates the view tree from one layout resource, optionally adds it to the parent, and passes it
 * to bind; bind fetches the children by id in a fixed order and returns a binding whose getRoot is
 * the inflated root. An absent child causes a NullPointerException carrying its resource name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintButtonBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final AppCompatButton button;

  public final ImageView image;

  public final TextView titleText;

  public final TextView subtitleText;

  private ConstraintButtonBinding(ConstraintLayout root, AppCompatButton button,
      ImageView image, TextView titleText, TextView subtitleText) {
    this.root = root;
    this.button = button;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ConstraintButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching inside inflate would make it return the parent instead of the new root that bind
    // needs, so the root is added separately below when asked.
    View root = inflater.inflate(2131558502, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConstraintButtonBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = 2131362087;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362599;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // titleText and subtitleText use the same ids as secondText and thirdText in
      // ProgressStatusBinding.
      id = 2131363559;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363574;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast holds only if the layout root is a ConstraintLayout; otherwise a
      // ClassCastException results, not the missing-view error.
      return new ConstraintButtonBinding((ConstraintLayout) rootView, button, image, titleText,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
