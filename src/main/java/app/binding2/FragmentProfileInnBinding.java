/*
 * Resolves the views of the fragment_profile_inn layout into public final fields, wrapping the
 * toolbarLayout and fields children in nested bindings of their own. inflate builds the tree and
 * passes the root to bind, which looks up each child in a fixed order inside one labeled block.
 * The shared id variable always holds the id being tried, so any failed lookup breaks out to code
 * that names exactly that id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import binding.LayoutToolbarContainerBinding;
import ru.syredex.android.R;

public final class FragmentProfileInnBinding implements ViewBinding {
  private final LinearLayout root;

  public final LayoutToolbarContainerBinding toolbarLayout;

  public final TextInputLayout tilNumber;

  public final ImageView hintButton;

  public final LayoutNameFieldsBinding fields;

  public final MaterialButton bbSave;

  private FragmentProfileInnBinding(LinearLayout root, LayoutToolbarContainerBinding toolbarLayout,
      TextInputLayout tilNumber, ImageView hintButton, LayoutNameFieldsBinding fields,
      MaterialButton bbSave) {
    this.root = root;
    this.toolbarLayout = toolbarLayout;
    this.tilNumber = tilNumber;
    this.hintButton = hintButton;
    this.fields = fields;
    this.bbSave = bbSave;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * attachToParent true adds the root to parent after inflation and needs a non-null parent; with
   * false the caller attaches it.
   */
  public static FragmentProfileInnBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_inn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentProfileInnBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The found container is passed to its binding's bind, and the field keeps that wrapper, not
      // the raw view.
      LayoutToolbarContainerBinding binding_toolbarLayout = LayoutToolbarContainerBinding.bind(toolbarLayout);

      id = R.id.tilNumber;
      TextInputLayout tilNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilNumber == null) {
        break missingId;
      }

      id = R.id.hintButton;
      ImageView hintButton = ViewBindings.findChildViewById(rootView, id);
      if (hintButton == null) {
        break missingId;
      }

      id = R.id.fields;
      View fields = ViewBindings.findChildViewById(rootView, id);
      if (fields == null) {
        break missingId;
      }
      LayoutNameFieldsBinding binding_fields = LayoutNameFieldsBinding.bind(fields);

      id = R.id.bbSave;
      MaterialButton bbSave = ViewBindings.findChildViewById(rootView, id);
      if (bbSave == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup succeeded, so a missing child is
      // reported before a wrong root type would be.
      return new FragmentProfileInnBinding((LinearLayout) rootView, binding_toolbarLayout,
          tilNumber, hintButton, binding_fields, bbSave);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
