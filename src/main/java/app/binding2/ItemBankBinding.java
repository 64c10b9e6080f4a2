/*
 * Binds one item_bank row, a LinearLayout with an ImageView and a TextView, to final fields.
 * inflate produces the row, and bind resolves imageAvatar, then textTitle, throwing for the first
 * one absent.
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

public final class ItemBankBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView imageAvatar;

  public final TextView textTitle;

  private ItemBankBinding(LinearLayout rootView, ImageView imageAvatar, TextView textTitle) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.textTitle = textTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemBankBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is not attached here, so it is returned itself; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBankBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.imageAvatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a LinearLayout
      // fails here with ClassCastException rather than the missing-view error.
      return new ItemBankBinding((LinearLayout) rootView, imageAvatar, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
