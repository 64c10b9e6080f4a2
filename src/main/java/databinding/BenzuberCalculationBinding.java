/*
 * View binding for the benzuber_calculation layout. inflate builds the layout, and bind finds each
 * of its 29 named child views under the root in the order the fields are declared. bind stops at
 * the first view that is missing and throws a NullPointerException naming its ID. The private
 * constructor is called only from bind after every lookup succeeds, so each public field holds a
 * view once an instance exists. Unlike the manual organization binding, it has no nullability
 * annotations and no single-argument inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class BenzuberCalculationBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot as a LinearLayout, the type that bind casts the root
   * to.
   */
  private final LinearLayout rootView;

  /**
   * Every public field is final and assigned once in the constructor; pointing at a different view
   * means building a new binding.
   */
  public final ImageView btnBack;

  public final ImageView btnClose;

  public final TextView tvTitle;

  public final TextView tvFuelName;

  public final TextView tvPrice;

  public final LinearLayout containerMoney;

  public final EditText etMoneyValue;

  public final TextView tvMoneyType;

  /**
   * The liters views mirror the money group's types: a LinearLayout, an EditText and a TextView,
   * each with its own required ID.
   */
  public final LinearLayout containerLiters;

  public final EditText etLitersValue;

  public final TextView tvLitersType;

  public final TextView tvMessage;

  public final TextView tvFirstSlot;

  public final TextView tvSecondSlot;

  public final TextView tvThirdSlot;

  public final TextView tvFourthSlot;

  public final Button btnOne;

  public final Button btnTwo;

  public final Button btnThree;

  public final Button btnFour;

  public final Button btnFive;

  public final Button btnSix;

  public final Button btnSeven;

  public final Button btnEight;

  public final Button btnNine;

  public final Button btnZero;

  public final Button btnFull;

  public final Button btnBackspace;

  public final Button btnConfirm;

  /**
   * Private so that only bind creates a binding, which means every argument passed here is a view
   * that was found.
   */
  private BenzuberCalculationBinding(LinearLayout rootView, ImageView btnBack, ImageView btnClose, TextView tvTitle, TextView tvFuelName, TextView tvPrice, LinearLayout containerMoney, EditText etMoneyValue, TextView tvMoneyType, LinearLayout containerLiters, EditText etLitersValue, TextView tvLitersType, TextView tvMessage, TextView tvFirstSlot, TextView tvSecondSlot, TextView tvThirdSlot, TextView tvFourthSlot, Button btnOne, Button btnTwo, Button btnThree, Button btnFour, Button btnFive, Button btnSix, Button btnSeven, Button btnEight, Button btnNine, Button btnZero, Button btnFull, Button btnBackspace, Button btnConfirm) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.tvTitle = tvTitle;
    this.tvFuelName = tvFuelName;
    this.tvPrice = tvPrice;
    this.containerMoney = containerMoney;
    this.etMoneyValue = etMoneyValue;
    this.tvMoneyType = tvMoneyType;
    this.containerLiters = containerLiters;
    this.etLitersValue = etLitersValue;
    this.tvLitersType = tvLitersType;
    this.tvMessage = tvMessage;
    this.tvFirstSlot = tvFirstSlot;
    this.tvSecondSlot = tvSecondSlot;
    this.tvThirdSlot = tvThirdSlot;
    this.tvFourthSlot = tvFourthSlot;
    this.btnOne = btnOne;
    this.btnTwo = btnTwo;
    this.btnThree = btnThree;
    this.btnFour = btnFour;
    this.btnFive = btnFive;
    this.btnSix = btnSix;
    this.btnSeven = btnSeven;
    this.btnEight = btnEight;
    this.btnNine = btnNine;
    this.btnZero = btnZero;
    this.btnFull = btnFull;
    this.btnBackspace = btnBackspace;
    this.btnConfirm = btnConfirm;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers need no cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Unlike LayoutInflater with attachToRoot true, this returns a binding for the inflated layout
   * itself; when a parent is given but not attached, the inflater still uses it to build the
   * root's layout params.
   */
  public static BenzuberCalculationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.benzuber_calculation, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static BenzuberCalculationBinding bind(View rootView) {
    // Set before each lookup and read after the block, so it names the view whose lookup broke
    // out.
    int id;
    // A labeled block: a break skips the constructor call and falls through to the throw, so no
    // partial binding is ever returned.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches below rootView, not rootView itself, and its generic result is
      // cast to ImageView at this assignment; a view of another type with this ID throws
      // ClassCastException.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvFuelName;
      TextView tvFuelName = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelName == null) {
        break missingId;
      }

      // Example: if tvPrice and btnConfirm are both absent, bind stops at tvPrice, the fifth
      // lookup, and never searches for btnConfirm.
      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.containerMoney;
      LinearLayout containerMoney = ViewBindings.findChildViewById(rootView, id);
      if (containerMoney == null) {
        break missingId;
      }

      id = R.id.etMoneyValue;
      // etMoneyValue is looked up on its own rather than inside containerMoney, so it only has to
      // exist somewhere under the root.
      EditText etMoneyValue = ViewBindings.findChildViewById(rootView, id);
      if (etMoneyValue == null) {
        break missingId;
      }

      id = R.id.tvMoneyType;
      TextView tvMoneyType = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyType == null) {
        break missingId;
      }

      id = R.id.containerLiters;
      LinearLayout containerLiters = ViewBindings.findChildViewById(rootView, id);
      if (containerLiters == null) {
        break missingId;
      }

      id = R.id.etLitersValue;
      EditText etLitersValue = ViewBindings.findChildViewById(rootView, id);
      if (etLitersValue == null) {
        break missingId;
      }

      id = R.id.tvLitersType;
      // EditText extends TextView, so an EditText carrying this ID would pass the TextView cast,
      // while a plain TextView found for an EditText field would fail it.
      TextView tvLitersType = ViewBindings.findChildViewById(rootView, id);
      if (tvLitersType == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvFirstSlot;
      TextView tvFirstSlot = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstSlot == null) {
        break missingId;
      }

      id = R.id.tvSecondSlot;
      TextView tvSecondSlot = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondSlot == null) {
        break missingId;
      }

      id = R.id.tvThirdSlot;
      TextView tvThirdSlot = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdSlot == null) {
        break missingId;
      }

      id = R.id.tvFourthSlot;
      TextView tvFourthSlot = ViewBindings.findChildViewById(rootView, id);
      if (tvFourthSlot == null) {
        break missingId;
      }

      // The keypad buttons are looked up one by one from btnOne to btnZero, then btnFull,
      // btnBackspace and btnConfirm; a missing digit button stops bind before the last three are
      // checked.
      id = R.id.btnOne;
      Button btnOne = ViewBindings.findChildViewById(rootView, id);
      if (btnOne == null) {
        break missingId;
      }

      id = R.id.btnTwo;
      Button btnTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnTwo == null) {
        break missingId;
      }

      id = R.id.btnThree;
      Button btnThree = ViewBindings.findChildViewById(rootView, id);
      if (btnThree == null) {
        break missingId;
      }

      id = R.id.btnFour;
      Button btnFour = ViewBindings.findChildViewById(rootView, id);
      if (btnFour == null) {
        break missingId;
      }

      id = R.id.btnFive;
      Button btnFive = ViewBindings.findChildViewById(rootView, id);
      if (btnFive == null) {
        break missingId;
      }

      id = R.id.btnSix;
      Button btnSix = ViewBindings.findChildViewById(rootView, id);
      if (btnSix == null) {
        break missingId;
      }

      id = R.id.btnSeven;
      Button btnSeven = ViewBindings.findChildViewById(rootView, id);
      if (btnSeven == null) {
        break missingId;
      }

      id = R.id.btnEight;
      Button btnEight = ViewBindings.findChildViewById(rootView, id);
      if (btnEight == null) {
        break missingId;
      }

      id = R.id.btnNine;
      Button btnNine = ViewBindings.findChildViewById(rootView, id);
      if (btnNine == null) {
        break missingId;
      }

      id = R.id.btnZero;
      Button btnZero = ViewBindings.findChildViewById(rootView, id);
      if (btnZero == null) {
        break missingId;
      }

      id = R.id.btnFull;
      Button btnFull = ViewBindings.findChildViewById(rootView, id);
      if (btnFull == null) {
        break missingId;
      }

      id = R.id.btnBackspace;
      Button btnBackspace = ViewBindings.findChildViewById(rootView, id);
      if (btnBackspace == null) {
        break missingId;
      }

      // btnConfirm is the last lookup, so reaching the constructor means all 29 views were found.
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The root cast happens only after all lookups; a root other than a LinearLayout throws
      // ClassCastException even when every child exists.
      return new BenzuberCalculationBinding((LinearLayout) rootView, btnBack, btnClose, tvTitle, tvFuelName, tvPrice, containerMoney, etMoneyValue, tvMoneyType, containerLiters, etLitersValue, tvLitersType, tvMessage, tvFirstSlot, tvSecondSlot, tvThirdSlot, tvFourthSlot, btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero, btnFull, btnBackspace, btnConfirm);
    }
    // getResourceName gives the package:type/entry form, so the message ends with id/ followed by
    // the entry name, for example id/btnConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
