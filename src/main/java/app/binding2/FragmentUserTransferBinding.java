/*
 * Resolves the views of the fragment_user_transfer layout into public final fields. These are two
 * text views, a TransferCodeEditText, another text view, two buttons and a GrzKeyboardView. Both
 * inflate overloads end in bind, which fetches the seven children in order inside a labeled block
 * and throws with the resource name of the first one absent. The LinearLayout root is cast only
 * after every lookup succeeds.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import ru.syredex.android.common.ui.widget.TransferCodeEditText;
import ru.syredex.android.common.ui.widget.keyboard.GrzKeyboardView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class FragmentUserTransferBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvTitle;

  public final TextView tvDescription;

  public final TransferCodeEditText etCode;

  public final TextView tvOffer;

  public final Button btnContinue;

  public final Button btnSecondary;

  public final GrzKeyboardView keyboardView;

  private FragmentUserTransferBinding(LinearLayout rootView, TextView tvTitle, TextView tvDescription, TransferCodeEditText etCode, TextView tvOffer, Button btnContinue, Button btnSecondary, GrzKeyboardView keyboardView) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.etCode = etCode;
    this.tvOffer = tvOffer;
    this.btnContinue = btnContinue;
    this.btnSecondary = btnSecondary;
    this.keyboardView = keyboardView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching: the returned root is detached and has no parent layout params.
   */
  public static FragmentUserTransferBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only with attachToParent false, since attaching calls parent.addView.
   */
  public static FragmentUserTransferBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentUserTransferBinding bind(View rootView) {
    int id;
    // id always holds the id being looked up, so a break leaves the missing view's id for the
    // message after the block.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.etCode;
      // The field's class comes from the declared variable type, so a view of another class under
      // this id fails with ClassCastException instead of reaching the null check.
      TransferCodeEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.tvOffer;
      TextView tvOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvOffer == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnSecondary;
      Button btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.keyboardView;
      // Keyboard is the last lookup; when it alone is absent, the message names keyboardView after
      // all six others were found.
      GrzKeyboardView keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      return new FragmentUserTransferBinding((LinearLayout) rootView, tvTitle, tvDescription, etCode, tvOffer, btnContinue, btnSecondary, keyboardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
