/*
 * Gives typed access to the views of the before_payment_screen layout: title, subtitle, an image,
 * two body texts and three buttons under a LinearLayout root. inflate creates the layout and
 * passes its root to bind. bind resolves the eight IDs under that root in order and builds the
 * binding only if all exist; otherwise it throws with the first absent ID's name. Only the
 * three-argument inflate exists here, and fields are final and set once by the private
 * constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class ScreenBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView title;

  public final TextView subtitle;

  public final ImageView imageView;

  public final TextView textView;

  public final TextView tvSubBody;

  public final Button actionButton;

  public final Button firstButton;

  public final Button secondButton;

  private ScreenBinding(LinearLayout rootView, TextView title, TextView subtitle, ImageView imageView, TextView textView, TextView tvSubBody, Button actionButton, Button firstButton, Button secondButton) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.imageView = imageView;
    this.textView = textView;
    this.tvSubBody = tvSubBody;
    this.actionButton = actionButton;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.before_payment_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScreenBinding bind(View rootView) {
    int id;
    // Each step stores the ID before searching, so a break leaves id pointing at the view not
    // found. Checking stops at that first miss; e.g. an absent subtitle and secondButton report
    // only subtitle.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvSubBody;
      TextView tvSubBody = ViewBindings.findChildViewById(rootView, id);
      if (tvSubBody == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.firstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // This is reached only when all eight lookups succeed; the cast requires a LinearLayout
      // root, otherwise it throws ClassCastException.
      return new ScreenBinding((LinearLayout) rootView, title, subtitle, imageView, textView, tvSubBody, actionButton, firstButton, secondButton);
    }
    // The ID is turned into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
