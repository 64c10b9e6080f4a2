/*
 * Binds a ConstraintLayout-rooted status layout with a progress bar and three text views. inflate
 * builds it from one layout resource, attaches it to the parent if asked, then calls bind, which
 * finds each child by id in order and builds the binding through the private constructor. If any
 * child is absent, the NullPointerException message holds the resource name of the first one
 * missed.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressStatusBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ProgressBar progressBar;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  private ProgressStatusBinding(ConstraintLayout rootView,
      ProgressBar progressBar, TextView firstText, TextView secondText,
      TextView thirdText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProgressStatusBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach because attaching would make it return the parent instead of
    // this root.
    View root = inflater.inflate(2131558501, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProgressStatusBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = 2131362972;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // For example, if the progress bar exists but this view does not, id is 2131363331 at the
      // break and that resource's name is reported.
      id = 2131363331;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131363559;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131363574;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      return new ProgressStatusBinding((ConstraintLayout) rootView, progressBar, firstText,
          secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
