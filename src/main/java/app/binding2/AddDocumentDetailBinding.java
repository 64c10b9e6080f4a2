/*
 * Binds the views of a FrameLayout-rooted layout that carries an add-document widget, an image, a
 * container, a text view and a divider. The static bind method resolves the children by resource
 * id in field order, reuses the root as frame, and passes everything to the private constructor;
 * getRoot returns that root. Lookup stops at the first child that is absent, and its resource name
 * goes into the NullPointerException message.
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

public final class AddDocumentDetailBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AddDocumentLayout addDocument;

  public final FrameLayout frame;

  public final ImageView image;

  public final ConstraintLayout container;

  public final TextView textView;

  public final View divider;

  private AddDocumentDetailBinding(FrameLayout rootView,
      AddDocumentLayout addDocument, FrameLayout frame, ImageView image,
      ConstraintLayout container, TextView textView, View divider) {
    this.rootView = rootView;
    this.addDocument = addDocument;
    this.frame = frame;
    this.image = image;
    this.container = container;
    this.textView = textView;
    this.divider = divider;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static AddDocumentDetailBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The image below uses the same id as in AddDocumentBinding, while this id and the container
      // id differ from that class.
      id = 2131361939;
      AddDocumentLayout addDocument = ViewBindings.findChildViewById(rootView, id);
      if (addDocument == null) {
        break missingId;
      }

      // frame is the root cast again, so it and rootView are one object.
      FrameLayout frame = (FrameLayout) rootView;

      id = 2131362592;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131362757;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131363556;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131363674;
      // divider is kept as a plain View, so any view type with this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new AddDocumentDetailBinding((FrameLayout) rootView, addDocument, frame, image,
          container, textView, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
