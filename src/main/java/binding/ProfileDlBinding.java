/*
 * Holds typed references to the profile_dl layout: a toolbar, a plain view, six text input fields,
 * an accept button and a custom keyboard under a FrameLayout root. inflate builds the layout and
 * passes it to bind, which checks the ten children by id in declaration order. The first missing
 * view stops the search and is reported by resource name in the thrown exception. The root is
 * stored in a field named root and returned unchanged by getRoot.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import ru.syredex.android.common.ui.widget.keyboard.CustomKeyboardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class ProfileDlBinding implements ViewBinding {
  private final FrameLayout root;

  public final Toolbar toolbar;

  /**
   * Typed only as View, so the layout may give this id to a view of any class.
   */
  public final View backViewVision;

  public final TextInputLayout tilNumber;

  public final TextInputLayout tilIssueDate;

  public final TextInputLayout tilExperienceStartDate;

  public final TextInputLayout tilSurname;

  public final TextInputLayout tilName;

  public final TextInputLayout tilPatronymic;

  public final MaterialButton btnAccept;

  /**
   * Typed as the project's CustomKeyboardView, so the layout's view with this id must be that
   * class or a subclass.
   */
  public final CustomKeyboardView keyboard;

  private ProfileDlBinding(FrameLayout root, Toolbar toolbar, View backViewVision, TextInputLayout tilNumber, TextInputLayout tilIssueDate, TextInputLayout tilExperienceStartDate, TextInputLayout tilSurname, TextInputLayout tilName, TextInputLayout tilPatronymic, MaterialButton btnAccept, CustomKeyboardView keyboard) {
    this.root = root;
    this.toolbar = toolbar;
    this.backViewVision = backViewVision;
    this.tilNumber = tilNumber;
    this.tilIssueDate = tilIssueDate;
    this.tilExperienceStartDate = tilExperienceStartDate;
    this.tilSurname = tilSurname;
    this.tilName = tilName;
    this.tilPatronymic = tilPatronymic;
    this.btnAccept = btnAccept;
    this.keyboard = keyboard;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static ProfileDlBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root is what bind receives; attaching is done manually and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.profile_dl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileDlBinding bind(View rootView) {
    int id;
    // Setting id before each lookup lets the error path below report exactly which view was
    // absent.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.backViewVision;
      // Any view class with this id satisfies the check, since only presence is tested.
      View backViewVision = ViewBindings.findChildViewById(rootView, id);
      if (backViewVision == null) {
        break missingId;
      }

      // The six text input lookups run in the same order as the fields, and only the first absent
      // one is reported.
      id = R.id.tilNumber;
      TextInputLayout tilNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilNumber == null) {
        break missingId;
      }

      id = R.id.tilIssueDate;
      TextInputLayout tilIssueDate = ViewBindings.findChildViewById(rootView, id);
      if (tilIssueDate == null) {
        break missingId;
      }

      id = R.id.tilExperienceStartDate;
      TextInputLayout tilExperienceStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tilExperienceStartDate == null) {
        break missingId;
      }

      id = R.id.tilSurname;
      TextInputLayout tilSurname = ViewBindings.findChildViewById(rootView, id);
      if (tilSurname == null) {
        break missingId;
      }

      id = R.id.tilName;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.tilPatronymic;
      TextInputLayout tilPatronymic = ViewBindings.findChildViewById(rootView, id);
      if (tilPatronymic == null) {
        break missingId;
      }

      id = R.id.btnAccept;
      MaterialButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.keyboard;
      // The keyboard is checked last, so it is reported missing only when the nine views before it
      // were all found.
      CustomKeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ProfileDlBinding((FrameLayout) rootView, toolbar, backViewVision, tilNumber, tilIssueDate, tilExperienceStartDate, tilSurname, tilName, tilPatronymic, btnAccept, keyboard);
    }
    // Reached only through a break; getResourceName gives the id's full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
