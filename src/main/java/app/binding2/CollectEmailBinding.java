/*
 * Holds typed references to the views of the collect_email layout, whose root is a LinearLayout.
 * There are ten children: three buttons, two LinearLayout groups, an image, a progress bar, a
 * Material TextInputLayout and two texts. inflate builds the tree and defers to bind. bind checks
 * each child in turn and either returns a binding with every field set or throws naming the first
 * missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import ru.syredex.android.R;

public final class CollectEmailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnSave;

  public final Button btnSkip;

  public final Button btnSubmit;

  public final LinearLayout groupForm;

  public final LinearLayout groupSuccess;

  public final ImageView ivIcon;

  public final ProgressBar pbLoading;

  public final TextInputLayout tilEmail;

  public final TextView tvSubtitle;

  public final TextView tvTitle;

  /**
   * Private so that bind is the only way to build an instance, and bind calls this only after all
   * ten lookups have succeeded.
   */
  private CollectEmailBinding(LinearLayout rootView, Button btnSave, Button btnSkip,
      Button btnSubmit, LinearLayout groupForm, LinearLayout groupSuccess, ImageView ivIcon,
      ProgressBar pbLoading, TextInputLayout tilEmail, TextView tvSubtitle, TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnSkip = btnSkip;
    this.btnSubmit = btnSubmit;
    this.groupForm = groupForm;
    this.groupSuccess = groupSuccess;
    this.ivIcon = ivIcon;
    this.pbLoading = pbLoading;
    this.tilEmail = tilEmail;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent is marked nullable, but addView is called on it when attachToParent is true. A null
   * parent is therefore valid only with attachToParent set to false.
   */
  public static CollectEmailBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collect_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Never returns null: it returns a complete binding or throws.
   */
  public static CollectEmailBinding bind(View rootView) {
    int id;
    // The lookups run in alphabetical order of field name, from btnSave to tvTitle. With both
    // btnSkip and tvTitle missing, the message names btnSkip, because the block breaks at the
    // first failure.
    missingId: {
      // findChildViewById searches only below rootView, and the generic result is cast on
      // assignment. A view of the wrong class under an id throws ClassCastException instead of the
      // missing-view error.
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.groupForm;
      // Both group fields are declared as LinearLayout, so the views under these ids must be
      // LinearLayouts.
      LinearLayout groupForm = ViewBindings.findChildViewById(rootView, id);
      if (groupForm == null) {
        break missingId;
      }

      id = R.id.groupSuccess;
      LinearLayout groupSuccess = ViewBindings.findChildViewById(rootView, id);
      if (groupSuccess == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      // The view under this id must be the Material library's TextInputLayout or a subclass of it.
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after all the lookups have passed.
      return new CollectEmailBinding((LinearLayout) rootView, btnSave, btnSkip, btnSubmit,
          groupForm, groupSuccess, ivIcon, pbLoading, tilEmail, tvSubtitle, tvTitle);
    }
    // id still holds whichever of the ten identifiers failed, and it is turned into its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
