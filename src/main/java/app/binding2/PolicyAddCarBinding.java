/*
 * Binds policy_add_car, a LinearLayout root with a toolbar, a groupAddCar view, a nested header
 * layout, a GrzInputView, an add Button, a ProgressBar and a GrzKeyboardView. bind searches these
 * seven ids in order and builds the header field by passing its found view to
 * PolicyAddCarHeaderBinding.bind, so the header's four children must also exist. Any absent view,
 * in the outer tree or inside the header, ends binding with a NullPointerException naming its id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;
import ru.syredex.android.common.ui.widget.GrzInputView;
import ru.syredex.android.common.ui.widget.keyboard.GrzKeyboardView;

public final class PolicyAddCarBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  /**
   * Kept as a plain View, so only its presence is checked and callers get no narrower type.
   */
  public final View groupAddCar;

  /**
   * Holds the header's own root and children; its bind runs against the view found under
   * R.id.header.
   */
  public final PolicyAddCarHeaderBinding header;

  public final GrzInputView plateInput;

  public final Button addButton;

  public final ProgressBar progressBar;

  public final GrzKeyboardView keyboardView;

  private PolicyAddCarBinding(LinearLayout rootView, Toolbar toolbar, View groupAddCar, PolicyAddCarHeaderBinding header, GrzInputView plateInput, Button addButton, ProgressBar progressBar, GrzKeyboardView keyboardView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.groupAddCar = groupAddCar;
    this.header = header;
    this.plateInput = plateInput;
    this.addButton = addButton;
    this.progressBar = progressBar;
    this.keyboardView = keyboardView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PolicyAddCarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PolicyAddCarBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.policy_add_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PolicyAddCarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.groupAddCar;
      View groupAddCar = ViewBindings.findChildViewById(rootView, id);
      if (groupAddCar == null) {
        break missingId;
      }

      id = R.id.header;
      // Only the presence of the header root is checked here; its inner views are checked by the
      // nested bind call that follows.
      View header_view = ViewBindings.findChildViewById(rootView, id);
      if (header_view == null) {
        break missingId;
      }
      // If the header lacks, say, subtitleText, the nested bind throws naming subtitleText and the
      // lookups for plateInput and the later views never run.
      PolicyAddCarHeaderBinding header = PolicyAddCarHeaderBinding.bind(header_view);

      id = R.id.plateInput;
      GrzInputView plateInput = ViewBindings.findChildViewById(rootView, id);
      if (plateInput == null) {
        break missingId;
      }

      id = R.id.addButton;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.keyboardView;
      GrzKeyboardView keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      // All seven children, including the nested header binding, are non-null here.
      return new PolicyAddCarBinding((LinearLayout) rootView, toolbar, groupAddCar, header, plateInput, addButton, progressBar, keyboardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
