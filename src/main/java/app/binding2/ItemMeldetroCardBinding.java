/*
 * Binds the item_meldetro_card layout, a LinearLayout with card_image and card_text children, to
 * an ImageView and a TextView field. inflate builds the tree, and bind resolves the image first,
 * then the text, throwing a NullPointerException that names the first id absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class ItemMeldetroCardBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView cardImage;

  public final TextView cardText;

  private ItemMeldetroCardBinding(LinearLayout rootView, ImageView cardImage, TextView cardText) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardText = cardText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemMeldetroCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the root comes back; attaching is left to addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_meldetro_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMeldetroCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_text;
      TextView cardText = ViewBindings.findChildViewById(rootView, id);
      if (cardText == null) {
        break missingId;
      }

      // Reached only when both children exist; the field names are camelCase forms of the
      // snake_case ids.
      return new ItemMeldetroCardBinding((LinearLayout) rootView, cardImage, cardText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
