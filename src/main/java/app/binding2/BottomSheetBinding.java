/*
 * Holds typed references to the two close controls of the bottom_sheet layout, whose root is a
 * LinearLayout. inflate builds the tree and defers to bind, which looks up each control, casts the
 * root and either returns the binding or throws naming the missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class BottomSheetBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button bottomCloseButton;

  public final ImageButton topCloseButton;

  private BottomSheetBinding(LinearLayout rootView, Button bottomCloseButton,
      ImageButton topCloseButton) {
    this.rootView = rootView;
    this.bottomCloseButton = bottomCloseButton;
    this.topCloseButton = topCloseButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is always inflated unattached. It is attached by hand only when attachToParent is
   * true, and then a null parent fails in addView.
   */
  public static BottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetBinding bind(View rootView) {
    int id;
    // bottom_close_button is checked before top_close_button, so when both are missing the error
    // names the bottom one.
    missingId: {
      id = R.id.bottom_close_button;
      Button bottomCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomCloseButton == null) {
        break missingId;
      }

      id = R.id.top_close_button;
      ImageButton topCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (topCloseButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws even after both lookups have
      // succeeded.
      return new BottomSheetBinding((LinearLayout) rootView, bottomCloseButton, topCloseButton);
    }
    // id still holds whichever identifier failed, and it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
