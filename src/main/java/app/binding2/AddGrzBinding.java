/*
 * Exposes the views of the add_grz layout under a LinearLayout root: a toolbar, three text views
 * found under the car, moto and truck radio-button ids, a GrzInputView, an organisation switch, an
 * offer text, a submit button and a GrzKeyboardView. inflate builds the tree detached, optionally
 * adds it to the parent, and passes it to bind. bind resolves the nine ids one after another. It
 * either constructs the binding with every view or throws a NullPointerException naming the first
 * id not found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import ru.syredex.android.common.ui.widget.GrzInputView;
import ru.syredex.android.common.ui.widget.keyboard.GrzKeyboardView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class AddGrzBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final AppCompatTextView tvAuto;

  public final AppCompatTextView secondButton;

  public final AppCompatTextView firstButton;

  public final GrzInputView grzInput;

  public final SwitchCompat swOrganizationCar;

  public final TextView tvOffer;

  public final Button submitButton;

  public final GrzKeyboardView keyboard;

  /**
   * Private, so instances come only from bind, after every view has been checked to exist.
   */
  private AddGrzBinding(LinearLayout rootView, Toolbar toolbar, AppCompatTextView tvAuto, AppCompatTextView secondButton, AppCompatTextView firstButton, GrzInputView grzInput, SwitchCompat swOrganizationCar, TextView tvOffer, Button submitButton, GrzKeyboardView keyboard) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvAuto = tvAuto;
    this.secondButton = secondButton;
    this.firstButton = firstButton;
    this.grzInput = grzInput;
    this.swOrganizationCar = swOrganizationCar;
    this.tvOffer = tvOffer;
    this.submitButton = submitButton;
    this.keyboard = keyboard;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AddGrzBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AddGrzBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_grz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddGrzBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.authAddGrzCarRadioButton;
      // Field names do not match the ids. tvAuto is the car id, secondButton the moto id and
      // firstButton the truck id, so rename ids and fields together.
      AppCompatTextView tvAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.authAddGrzMotoRadioButton;
      AppCompatTextView secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.authAddGrzTruckRadioButton;
      // firstButton is looked up after secondButton despite its name. When both are absent, the
      // moto id is the one reported.
      AppCompatTextView firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.grzInput;
      GrzInputView grzInput = ViewBindings.findChildViewById(rootView, id);
      if (grzInput == null) {
        break missingId;
      }

      id = R.id.swOrganizationCar;
      SwitchCompat swOrganizationCar = ViewBindings.findChildViewById(rootView, id);
      if (swOrganizationCar == null) {
        break missingId;
      }

      id = R.id.tvOffer;
      TextView tvOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvOffer == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.keyboard;
      // The custom keyboard is the last lookup. Reaching the return means all nine views exist
      // below the root.
      GrzKeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      // Arguments follow the constructor order, which matches the lookup order. Swapping two views
      // of the same type here would still compile and would silently mix them up.
      return new AddGrzBinding((LinearLayout) rootView, toolbar, tvAuto, secondButton, firstButton, grzInput, swOrganizationCar, tvOffer, submitButton, keyboard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
