/*
 * Binds the tax_status layout: a LinearLayout root with thirteen required children, one of which
 * is an included toolbar bound through TaxStatusToolbarBinding. Callers get an instance from
 * either inflate overload, both of which end in bind, or call bind on an existing root. bind looks
 * the children up one by one inside a labelled block, and the first absent id aborts with a
 * NullPointerException carrying that id's resource name. Field order, constructor parameter order
 * and lookup order all match, which keeps the long constructor call readable when a view is added
 * or removed.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class TaxStatusBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as LinearLayout because bind casts the inflated root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clPartialProgress;

  @NonNull
  public final TextView currentSumTextView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final RecyclerView elveNorRecyclerView;

  /**
   * A nested binding rather than a view: the include's root and toolbar are reached through it,
   * and that root must be a FrameLayout.
   */
  @NonNull
  public final TaxStatusToolbarBinding layoutToolbar;

  @NonNull
  public final LinearLayout llPartialPaymentHistory;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlPaymentFeatures;

  @NonNull
  public final Button supportButton;

  @NonNull
  public final TextView supportTextView;

  @NonNull
  public final TextView targetTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView tvExplanation;

  private TaxStatusBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clPartialProgress, @NonNull TextView currentSumTextView, @NonNull TextView dateTextView, @NonNull RecyclerView elveNorRecyclerView, @NonNull TaxStatusToolbarBinding layoutToolbar, @NonNull LinearLayout llPartialPaymentHistory, @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlPaymentFeatures, @NonNull Button supportButton, @NonNull TextView supportTextView, @NonNull TextView targetTextView, @NonNull TextView titleTextView, @NonNull TextView tvExplanation) {
    this.rootView = rootView;
    this.clPartialProgress = clPartialProgress;
    this.currentSumTextView = currentSumTextView;
    this.dateTextView = dateTextView;
    this.elveNorRecyclerView = elveNorRecyclerView;
    this.layoutToolbar = layoutToolbar;
    this.llPartialPaymentHistory = llPartialPaymentHistory;
    this.progressBar = progressBar;
    this.rlPaymentFeatures = rlPaymentFeatures;
    this.supportButton = supportButton;
    this.supportTextView = supportTextView;
    this.targetTextView = targetTextView;
    this.titleTextView = titleTextView;
    this.tvExplanation = tvExplanation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container-specific layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaxStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here on purpose. Attaching happens below, after inflation, so the
    // returned root is the layout's own root, not the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.tax_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaxStatusBinding bind(@NonNull View rootView) {
    // Declared outside the block so the error path after it can read the last id tried.
    int id;
    missingId: {
      id = R.id.clPartialProgress;
      LinearLayout clPartialProgress = ViewBindings.findChildViewById(rootView, id);
      if (clPartialProgress == null) {
        break missingId;
      }

      id = R.id.currentSumTextView;
      TextView currentSumTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentSumTextView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.elveNorRecyclerView;
      RecyclerView elveNorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (elveNorRecyclerView == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      // The include is looked up as a plain View because its root is what the nested bind needs;
      // this null check covers only the include itself.
      View layoutToolbarRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarRoot == null) {
        break missingId;
      }
      // This nested bind can throw on its own, naming the toolbar's id rather than
      // layoutToolbar's, and can also fail its FrameLayout cast.
      TaxStatusToolbarBinding layoutToolbar = TaxStatusToolbarBinding.bind(layoutToolbarRoot);

      id = R.id.llPartialPaymentHistory;
      LinearLayout llPartialPaymentHistory = ViewBindings.findChildViewById(rootView, id);
      if (llPartialPaymentHistory == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlPaymentFeatures;
      RelativeLayout rlPaymentFeatures = ViewBindings.findChildViewById(rootView, id);
      if (rlPaymentFeatures == null) {
        break missingId;
      }

      id = R.id.supportButton;
      Button supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      id = R.id.supportTextView;
      TextView supportTextView = ViewBindings.findChildViewById(rootView, id);
      if (supportTextView == null) {
        break missingId;
      }

      id = R.id.targetTextView;
      TextView targetTextView = ViewBindings.findChildViewById(rootView, id);
      if (targetTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tvExplanation;
      TextView tvExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvExplanation == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast assumes a LinearLayout root.
      return new TaxStatusBinding((LinearLayout) rootView, clPartialProgress, currentSumTextView, dateTextView, elveNorRecyclerView, layoutToolbar, llPartialPaymentHistory, progressBar, rlPaymentFeatures, supportButton, supportTextView, targetTextView, titleTextView, tvExplanation);
    }
    // Example: with clPartialProgress through targetTextView present but titleTextView absent,
    // eleven lookups pass, id equals R.id.titleTextView, and the message ends with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
