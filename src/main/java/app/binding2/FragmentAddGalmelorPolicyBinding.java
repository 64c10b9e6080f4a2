/*
 * Binds the fragment_add_galmelor_policy layout into final fields: three text-input layouts, an
 * add button, a progress bar and a cancel button. inflate creates the view tree and passes it to
 * bind. bind looks up each id in turn inside a labeled block and returns the binding only when
 * every view exists; otherwise it throws, naming the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import ru.syredex.android.R;

/**
 * Instances exist only through bind, which guarantees that every field refers to a found view.
 */
public final class FragmentAddGalmelorPolicyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextInputLayout tilSeries;

  public final TextInputLayout tilNumber;

  public final TextInputLayout tilExpirationDate;

  public final Button btnAdd;

  public final ProgressBar pdLoading;

  public final Button btnCancel;

  private FragmentAddGalmelorPolicyBinding(LinearLayout rootView, TextInputLayout tilSeries, TextInputLayout tilNumber, TextInputLayout tilExpirationDate, Button btnAdd, ProgressBar pdLoading, Button btnCancel) {
    this.rootView = rootView;
    this.tilSeries = tilSeries;
    this.tilNumber = tilNumber;
    this.tilExpirationDate = tilExpirationDate;
    this.btnAdd = btnAdd;
    this.pdLoading = pdLoading;
    this.btnCancel = btnCancel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree without a parent and without attaching it.
   */
  public static FragmentAddGalmelorPolicyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAddGalmelorPolicyBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not parent, is returned because attachToRoot is false. parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_galmelor_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAddGalmelorPolicyBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it set to the missing view's id. For
    // example, a missing pdLoading breaks after btnAdd succeeds, and the message names pdLoading.
    missingId: {
      id = R.id.tilSeries;
      TextInputLayout tilSeries = ViewBindings.findChildViewById(rootView, id);
      if (tilSeries == null) {
        break missingId;
      }

      id = R.id.tilNumber;
      TextInputLayout tilNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilNumber == null) {
        break missingId;
      }

      id = R.id.tilExpirationDate;
      TextInputLayout tilExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (tilExpirationDate == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.pdLoading;
      ProgressBar pdLoading = ViewBindings.findChildViewById(rootView, id);
      if (pdLoading == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Every lookup succeeded; casting the root to LinearLayout is the last check that can fail.
      return new FragmentAddGalmelorPolicyBinding((LinearLayout) rootView, tilSeries, tilNumber, tilExpirationDate, btnAdd, pdLoading, btnCancel);
    }
    // Only reachable through a break out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
