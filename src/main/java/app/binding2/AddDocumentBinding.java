/*
 * Gives typed, final references to the views of a layout whose root is a FrameLayout, gathered
 * once by the static bind method. bind looks up each required child by resource id in a fixed
 * order, stores the root as both rootView and frame, and builds the instance through the private
 * constructor; getRoot hands back that same root. A missing child stops binding with a
 * NullPointerException whose message holds the resource name of the first absent id.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.common.ui.widget.AddDocumentLayout;

public final class AddDocumentBinding implements ViewBinding {
  /**
   * Root passed to bind; the same object is also exposed as frame.
   */
  private final FrameLayout rootView;

  public final AddDocumentLayout addDocument;

  public final FrameLayout frame;

  public final ImageView image;

  public final ConstraintLayout container;

  public final TextView titleText;

  public final TextView subtitleText;

  private AddDocumentBinding(FrameLayout rootView, AddDocumentLayout addDocument,
      FrameLayout frame, ImageView image, ConstraintLayout container,
      TextView titleText, TextView subtitleText) {
    this.rootView = rootView;
    this.addDocument = addDocument;
    this.frame = frame;
    this.image = image;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static AddDocumentBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id that was not
      // found; any lookup added here needs the same pattern or the message will name the wrong
      // view.
      id = 2131361937;
      AddDocumentLayout addDocument = ViewBindings.findChildViewById(rootView, id);
      if (addDocument == null) {
        break missingId;
      }

      // Not looked up: this is the root itself, so a root that is not a FrameLayout fails here
      // with a ClassCastException rather than with the missing-view error.
      FrameLayout frame = (FrameLayout) rootView;

      id = 2131362592;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131362756;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131363512;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363513;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new AddDocumentBinding((FrameLayout) rootView, addDocument, frame, image, container,
          titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
