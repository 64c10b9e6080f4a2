/*
 * Resolves the views of the fragment_add_dl layout into final typed fields: a toolbar, hint and
 * info texts, a DlEditText input, two buttons, a skip text and a GrzKeyboardView. inflate builds
 * the tree and passes the root to bind. bind checks each required id in a fixed order and
 * constructs the binding only when all nine are found. Otherwise it throws with the resource name
 * of the first id that is missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import ru.syredex.android.common.ui.widget.DlEditText;
import ru.syredex.android.common.ui.widget.keyboard.GrzKeyboardView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

/**
 * Fields are set once in the private constructor, so they can be filled only through bind.
 */
public final class FragmentAddDlBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final TextView tvHint;

  public final DlEditText etDl;

  public final TextView tvRegistrationInfo;

  public final TextView tvOffer;

  public final Button btnAdd;

  public final Button btnSecondary;

  public final TextView tvSkip;

  public final GrzKeyboardView keyboardView;

  private FragmentAddDlBinding(LinearLayout rootView, Toolbar toolbar, TextView tvHint, DlEditText etDl, TextView tvRegistrationInfo, TextView tvOffer, Button btnAdd, Button btnSecondary, TextView tvSkip, GrzKeyboardView keyboardView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvHint = tvHint;
    this.etDl = etDl;
    this.tvRegistrationInfo = tvRegistrationInfo;
    this.tvOffer = tvOffer;
    this.btnAdd = btnAdd;
    this.btnSecondary = btnSecondary;
    this.tvSkip = tvSkip;
    this.keyboardView = keyboardView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience for callers without a parent: the layout root gets no layout params from a parent
   * and is not attached.
   */
  public static FragmentAddDlBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAddDlBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind casts. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_add_dl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAddDlBinding bind(View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each step assigns id before its lookup and breaks out on null, skipping the return. For
    // example, if the toolbar is found but tvHint is not, id equals R.id.tvHint when the block
    // exits, and later ids are never checked.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.etDl;
      DlEditText etDl = ViewBindings.findChildViewById(rootView, id);
      if (etDl == null) {
        break missingId;
      }

      id = R.id.tvRegistrationInfo;
      TextView tvRegistrationInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistrationInfo == null) {
        break missingId;
      }

      id = R.id.tvOffer;
      TextView tvOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvOffer == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnSecondary;
      Button btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.keyboardView;
      GrzKeyboardView keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. A root that is not a LinearLayout fails here
      // with ClassCastException.
      return new FragmentAddDlBinding((LinearLayout) rootView, toolbar, tvHint, etDl, tvRegistrationInfo, tvOffer, btnAdd, btnSecondary, tvSkip, keyboardView);
    }
    // Runs only after a break; the message ends with the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
