/*
 * Resolves the views of the fragment_tax_details layout into public final fields under a
 * CoordinatorLayout root. These are an AppBarLayout with CollapsingToolbarLayout and Toolbar, text
 * views, two RecyclerViews, two ConstraintLayout Groups, a card, a Button and a PayButtonsView.
 * inflate builds the tree and passes the root to bind, which looks up the twenty-seven children
 * one by one inside a labeled block. Every lookup sets the shared id first, so the first absent
 * view breaks out of the block and is reported by its resource name; the binding is built only if
 * all are found. The instance holds no other state, and its fields never change after
 * construction.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import ru.syredex.android.common.ui.widget.PayButtonsView;

import ru.syredex.android.R;

public final class FragmentTaxDetailsBinding implements ViewBinding {
  /**
   * Root of the tree, typed as CoordinatorLayout because bind casts the passed view to that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Card that bind requires together with paidByServiceContainer and tvPaidByServiceText; any one
   * of the three absent stops the build.
   */
  @NonNull
  public final CardView cvPaidByService;

  /**
   * A ConstraintLayout helper whose visibility applies to the views it references; grUnitedTax
   * below is found the same way.
   */
  @NonNull
  public final Group grDefaultTax;

  @NonNull
  public final Group grUnitedTax;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivDocIcon;

  @NonNull
  public final LinearLayout llPayStatus;

  @NonNull
  public final LinearLayout llPaymentDescription;

  @NonNull
  public final LinearLayout paidByServiceContainer;

  @NonNull
  public final RecyclerView rvDetails;

  @NonNull
  public final RecyclerView rvStatuses;

  /**
   * Held as a plain View, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View sbpHighlight;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDocAmount;

  @NonNull
  public final TextView tvDocName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPaidByServiceText;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvPaymentDescriptionStatus;

  @NonNull
  public final TextView tvPaymentDescriptionText;

  @NonNull
  public final TextView tvPaymentDescriptionTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Widget from ru.syredex.android.common.ui.widget, bound by id like the platform views.
   */
  @NonNull
  public final PayButtonsView viewPayButtons;

  /**
   * Takes the root plus one argument per field in field order; bind passes them positionally, so
   * reordering parameters means reordering that call too.
   */
  private FragmentTaxDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull Button btnPay, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CardView cvPaidByService, @NonNull Group grDefaultTax, @NonNull Group grUnitedTax, @NonNull ImageView ivArrow, @NonNull ImageView ivDocIcon, @NonNull LinearLayout llPayStatus, @NonNull LinearLayout llPaymentDescription, @NonNull LinearLayout paidByServiceContainer, @NonNull RecyclerView rvDetails, @NonNull RecyclerView rvStatuses, @NonNull View sbpHighlight, @NonNull Toolbar toolbar, @NonNull TextView tvAmount, @NonNull TextView tvDocAmount, @NonNull TextView tvDocName, @NonNull TextView tvNumber, @NonNull TextView tvPaidByServiceText, @NonNull TextView tvPayStatus, @NonNull TextView tvPaymentDescriptionStatus, @NonNull TextView tvPaymentDescriptionText, @NonNull TextView tvPaymentDescriptionTitle, @NonNull TextView tvTitle, @NonNull TextView tvType, @NonNull PayButtonsView viewPayButtons) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnPay = btnPay;
    this.collapsingToolbar = collapsingToolbar;
    this.cvPaidByService = cvPaidByService;
    this.grDefaultTax = grDefaultTax;
    this.grUnitedTax = grUnitedTax;
    this.ivArrow = ivArrow;
    this.ivDocIcon = ivDocIcon;
    this.llPayStatus = llPayStatus;
    this.llPaymentDescription = llPaymentDescription;
    this.paidByServiceContainer = paidByServiceContainer;
    this.rvDetails = rvDetails;
    this.rvStatuses = rvStatuses;
    this.sbpHighlight = sbpHighlight;
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
    this.tvDocAmount = tvDocAmount;
    this.tvDocName = tvDocName;
    this.tvNumber = tvNumber;
    this.tvPaidByServiceText = tvPaidByServiceText;
    this.tvPayStatus = tvPayStatus;
    this.tvPaymentDescriptionStatus = tvPaymentDescriptionStatus;
    this.tvPaymentDescriptionText = tvPaymentDescriptionText;
    this.tvPaymentDescriptionTitle = tvPaymentDescriptionTitle;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.viewPayButtons = viewPayButtons;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root carries no parent layout params.
   */
  @NonNull
  public static FragmentTaxDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true adds the root to parent after inflation and so requires a non-null parent;
   * false returns a detached tree.
   */
  @NonNull
  public static FragmentTaxDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tax_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaxDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; code after the labeled block reads it to name the
    // view that was missing.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the names, so when several views are absent the
      // one reported is the earliest, e.g. appBar ahead of btnPay.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnPay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      // CollapsingToolbarLayout is required alongside appBar and toolbar; any one absent stops the
      // build at its own step.
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.cvPaidByService;
      CardView cvPaidByService = ViewBindings.findChildViewById(rootView, id);
      if (cvPaidByService == null) {
        break missingId;
      }

      id = R.id.grDefaultTax;
      // A missing Group fails bind just like a missing visible view.
      Group grDefaultTax = ViewBindings.findChildViewById(rootView, id);
      if (grDefaultTax == null) {
        break missingId;
      }

      id = R.id.grUnitedTax;
      Group grUnitedTax = ViewBindings.findChildViewById(rootView, id);
      if (grUnitedTax == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivDocIcon;
      ImageView ivDocIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDocIcon == null) {
        break missingId;
      }

      id = R.id.llPayStatus;
      LinearLayout llPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (llPayStatus == null) {
        break missingId;
      }

      id = R.id.llPaymentDescription;
      LinearLayout llPaymentDescription = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentDescription == null) {
        break missingId;
      }

      id = R.id.paidByServiceContainer;
      LinearLayout paidByServiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (paidByServiceContainer == null) {
        break missingId;
      }

      id = R.id.rvDetails;
      // Both lists, rvDetails and rvStatuses, are required; bind attaches no adapters or layout
      // managers, leaving that to callers.
      RecyclerView rvDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvDetails == null) {
        break missingId;
      }

      id = R.id.rvStatuses;
      RecyclerView rvStatuses = ViewBindings.findChildViewById(rootView, id);
      if (rvStatuses == null) {
        break missingId;
      }

      id = R.id.sbpHighlight;
      View sbpHighlight = ViewBindings.findChildViewById(rootView, id);
      if (sbpHighlight == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // toolbar is checked after sbpHighlight and before the text views, which decides which id is
      // reported when several are absent.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDocAmount;
      TextView tvDocAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDocAmount == null) {
        break missingId;
      }

      id = R.id.tvDocName;
      TextView tvDocName = ViewBindings.findChildViewById(rootView, id);
      if (tvDocName == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvPaidByServiceText;
      TextView tvPaidByServiceText = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidByServiceText == null) {
        break missingId;
      }

      id = R.id.tvPayStatus;
      TextView tvPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPayStatus == null) {
        break missingId;
      }

      id = R.id.tvPaymentDescriptionStatus;
      // The three payment-description texts are checked in a row after tvPayStatus; the first
      // absent one is reported.
      TextView tvPaymentDescriptionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDescriptionStatus == null) {
        break missingId;
      }

      id = R.id.tvPaymentDescriptionText;
      TextView tvPaymentDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDescriptionText == null) {
        break missingId;
      }

      id = R.id.tvPaymentDescriptionTitle;
      TextView tvPaymentDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.viewPayButtons;
      // Last lookup; passing it is the only path to the constructor call below.
      PayButtonsView viewPayButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewPayButtons == null) {
        break missingId;
      }

      // The CoordinatorLayout cast is applied only here, so a root of another class surfaces as
      // ClassCastException after all twenty-seven lookups succeeded.
      return new FragmentTaxDetailsBinding((CoordinatorLayout) rootView, appBar, btnPay, collapsingToolbar, cvPaidByService, grDefaultTax, grUnitedTax, ivArrow, ivDocIcon, llPayStatus, llPaymentDescription, paidByServiceContainer, rvDetails, rvStatuses, sbpHighlight, toolbar, tvAmount, tvDocAmount, tvDocName, tvNumber, tvPaidByServiceText, tvPayStatus, tvPaymentDescriptionStatus, tvPaymentDescriptionText, tvPaymentDescriptionTitle, tvTitle, tvType, viewPayButtons);
    }
    // Reached only through a break; getResourceName maps the numeric id to its full name, e.g. one
    // ending in id/tvAmount, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
