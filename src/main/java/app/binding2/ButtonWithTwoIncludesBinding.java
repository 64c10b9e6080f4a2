/*
 * Binds a LinearLayout-rooted layout holding a button and two included sub-layouts, each wrapped
 * in its own binding class. inflate builds the layout from a fixed resource and then calls bind,
 * which resolves the button, then each include's root view, handing that view to the include's own
 * bind. The first missing id ends binding with a NullPointerException naming it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonWithTwoIncludesBinding implements ViewBinding {
  private final LinearLayout root;

  public final AppCompatButton button;

  public final IncludedContentBinding includedRow;

  public final IncludedFooterBinding includedFooter;

  private ButtonWithTwoIncludesBinding(LinearLayout root, AppCompatButton button,
      IncludedContentBinding includedRow, IncludedFooterBinding includedFooter) {
    this.root = root;
    this.button = button;
    this.includedRow = includedRow;
    this.includedFooter = includedFooter;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ButtonWithTwoIncludesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the new root gets suitable layout parameters; attaching is done
    // by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(2131558631, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonWithTwoIncludesBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = 2131362090;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362485;
      View includedRow = ViewBindings.findChildViewById(rootView, id);
      if (includedRow == null) {
        break missingId;
      }
      // Only reached when the include root exists; an exception thrown inside
      // IncludedContentBinding.bind propagates from there and does not go through the missingId
      // block.
      IncludedContentBinding binding_includedRow = IncludedContentBinding.bind(includedRow);

      id = 2131362781;
      View includedFooter = ViewBindings.findChildViewById(rootView, id);
      if (includedFooter == null) {
        break missingId;
      }
      IncludedFooterBinding binding_includedFooter = IncludedFooterBinding.bind(includedFooter);

      return new ButtonWithTwoIncludesBinding((LinearLayout) rootView, button, binding_includedRow,
          binding_includedFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
