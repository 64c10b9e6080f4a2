/*
 * Binds a LinearLayout-rooted input form: a button, an edit text, its TextInputLayout, an icon, a
 * label and two included sub-layouts with their own bindings. inflate builds the tree from one
 * layout resource and calls bind, which resolves the seven children by id in field order, turning
 * each include root into its nested binding as soon as it is found. All fields are final and set
 * once by the private constructor; getRoot returns the inflated root. The first missing id raises
 * a NullPointerException naming it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class InputFormBinding2 implements ViewBinding {
  private final LinearLayout root;

  public final AppCompatButton button;

  public final EditText input;

  public final IncludedContentBinding includedRow;

  public final ImageView icon;

  public final IncludedHeaderBinding includedHeader;

  public final TextInputLayout inputLayout;

  public final TextView label;

  private InputFormBinding2(LinearLayout root, AppCompatButton button,
      EditText input, IncludedContentBinding includedRow,
      ImageView icon, IncludedHeaderBinding includedHeader,
      TextInputLayout inputLayout, TextView label) {
    this.root = root;
    this.button = button;
    this.input = input;
    this.includedRow = includedRow;
    this.icon = icon;
    this.includedHeader = includedHeader;
    this.inputLayout = inputLayout;
    this.label = label;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static InputFormBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // inflate returns the new root only when not attaching, so attaching is done separately; a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(2131558633, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InputFormBinding2 bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The button and the included row use the same ids as in ButtonWithTwoIncludesBinding.
      id = 2131362090;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362331;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = 2131362485;
      View includedRow = ViewBindings.findChildViewById(rootView, id);
      if (includedRow == null) {
        break missingId;
      }
      // Bound right after its root is found, so an exception from IncludedContentBinding.bind
      // surfaces before the icon and later views are checked.
      IncludedContentBinding binding_includedRow = IncludedContentBinding.bind(includedRow);

      id = 2131362668;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362747;
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      IncludedHeaderBinding binding_includedHeader = IncludedHeaderBinding.bind(includedHeader);

      // inputLayout and input are independent lookups; the code does not check that input sits
      // inside inputLayout.
      id = 2131363237;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131363403;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new InputFormBinding2((LinearLayout) rootView, button, input, binding_includedRow,
          icon, binding_includedHeader, inputLayout, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
