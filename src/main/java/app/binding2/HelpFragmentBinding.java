/*
 * Binds the help_fragment layout: a toolbar container, a scroll view, six LinearLayout rows, a
 * links text, and two pairs of included user-transfer blocks and tooltips. bind looks up each id
 * in field order and wraps each included layout's root in its own binding type as soon as it is
 * found, so nested binding runs in the middle of the sequence. The one-argument inflate forwards
 * with no parent; both forms inflate help_fragment and end in bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import binding.LayoutToolbarContainerBinding;
import ru.syredex.android.R;

public final class HelpFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutToolbarContainerBinding toolbarLayout;

  @NonNull
  public final ScrollView svMainContent;

  @NonNull
  public final LinearLayout llFirstItem;

  @NonNull
  public final LinearLayout llSecondItem;

  @NonNull
  public final LinearLayout llThirdItem;

  @NonNull
  public final LinearLayout llFourthItem;

  @NonNull
  public final LinearLayout llYandexMapTermsOfUse;

  @NonNull
  public final LinearLayout llUserTransfer;

  /**
   * userTransferBlock and userTransferBlockNew are two separate UserTransferBlockBinding instances
   * over different included roots, so each exposes its own set of views.
   */
  @NonNull
  public final UserTransferBlockBinding userTransferBlock;

  @NonNull
  public final UserTransferBlockBinding userTransferBlockNew;

  @NonNull
  public final TextView tvLinks;

  /**
   * Same pattern as the transfer blocks: two independent tooltip bindings, one per included id.
   */
  @NonNull
  public final UserTransferTooltipBinding blUserTransferTooltip;

  @NonNull
  public final UserTransferTooltipBinding blUserTransferTooltipNew;

  private HelpFragmentBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarContainerBinding toolbarLayout, @NonNull ScrollView svMainContent, @NonNull LinearLayout llFirstItem, @NonNull LinearLayout llSecondItem, @NonNull LinearLayout llThirdItem, @NonNull LinearLayout llFourthItem, @NonNull LinearLayout llYandexMapTermsOfUse, @NonNull LinearLayout llUserTransfer, @NonNull UserTransferBlockBinding userTransferBlock, @NonNull UserTransferBlockBinding userTransferBlockNew, @NonNull TextView tvLinks, @NonNull UserTransferTooltipBinding blUserTransferTooltip, @NonNull UserTransferTooltipBinding blUserTransferTooltipNew) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.svMainContent = svMainContent;
    this.llFirstItem = llFirstItem;
    this.llSecondItem = llSecondItem;
    this.llThirdItem = llThirdItem;
    this.llFourthItem = llFourthItem;
    this.llYandexMapTermsOfUse = llYandexMapTermsOfUse;
    this.llUserTransfer = llUserTransfer;
    this.userTransferBlock = userTransferBlock;
    this.userTransferBlockNew = userTransferBlockNew;
    this.tvLinks = tvLinks;
    this.blUserTransferTooltip = blUserTransferTooltip;
    this.blUserTransferTooltipNew = blUserTransferTooltipNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root comes back detached, without layout parameters
    // derived from a container, for callers that place it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent, when given, supplies only layout parameters. Attaching is done by the addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.help_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved, so the failure path after the labelled block reports the right
    // one. For example, if llThirdItem is missing, id equals R.id.llThirdItem at the break and no
    // later id is searched.
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // The included toolbar is bound as soon as its root is found. Anything thrown by
      // LayoutToolbarContainerBinding.bind propagates out and stops the remaining lookups.
      LayoutToolbarContainerBinding toolbarLayout = LayoutToolbarContainerBinding.bind(toolbarLayoutView);

      id = R.id.svMainContent;
      ScrollView svMainContent = ViewBindings.findChildViewById(rootView, id);
      if (svMainContent == null) {
        break missingId;
      }

      id = R.id.llFirstItem;
      LinearLayout llFirstItem = ViewBindings.findChildViewById(rootView, id);
      if (llFirstItem == null) {
        break missingId;
      }

      id = R.id.llSecondItem;
      LinearLayout llSecondItem = ViewBindings.findChildViewById(rootView, id);
      if (llSecondItem == null) {
        break missingId;
      }

      id = R.id.llThirdItem;
      LinearLayout llThirdItem = ViewBindings.findChildViewById(rootView, id);
      if (llThirdItem == null) {
        break missingId;
      }

      id = R.id.llFourthItem;
      LinearLayout llFourthItem = ViewBindings.findChildViewById(rootView, id);
      if (llFourthItem == null) {
        break missingId;
      }

      id = R.id.llYandexMapTermsOfUse;
      LinearLayout llYandexMapTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (llYandexMapTermsOfUse == null) {
        break missingId;
      }

      id = R.id.llUserTransfer;
      LinearLayout llUserTransfer = ViewBindings.findChildViewById(rootView, id);
      if (llUserTransfer == null) {
        break missingId;
      }

      id = R.id.userTransferBlock;
      View userTransferBlockView = ViewBindings.findChildViewById(rootView, id);
      if (userTransferBlockView == null) {
        break missingId;
      }
      // The included root is found as a plain View and then handed to
      // UserTransferBlockBinding.bind, so this field's type follows the included layout, not the
      // view class.
      UserTransferBlockBinding userTransferBlock = UserTransferBlockBinding.bind(userTransferBlockView);

      id = R.id.userTransferBlockNew;
      View userTransferBlockNewView = ViewBindings.findChildViewById(rootView, id);
      if (userTransferBlockNewView == null) {
        break missingId;
      }
      UserTransferBlockBinding userTransferBlockNew = UserTransferBlockBinding.bind(userTransferBlockNewView);

      id = R.id.tvLinks;
      TextView tvLinks = ViewBindings.findChildViewById(rootView, id);
      if (tvLinks == null) {
        break missingId;
      }

      id = R.id.blUserTransferTooltip;
      View blUserTransferTooltipView = ViewBindings.findChildViewById(rootView, id);
      if (blUserTransferTooltipView == null) {
        break missingId;
      }
      UserTransferTooltipBinding blUserTransferTooltip = UserTransferTooltipBinding.bind(blUserTransferTooltipView);

      id = R.id.blUserTransferTooltipNew;
      View blUserTransferTooltipNewView = ViewBindings.findChildViewById(rootView, id);
      if (blUserTransferTooltipNewView == null) {
        break missingId;
      }
      UserTransferTooltipBinding blUserTransferTooltipNew = UserTransferTooltipBinding.bind(blUserTransferTooltipNewView);

      // Reached only after all thirteen ids were found and the five nested bindings were built;
      // the root must be a LinearLayout for the cast to succeed.
      return new HelpFragmentBinding((LinearLayout) rootView, toolbarLayout, svMainContent, llFirstItem, llSecondItem, llThirdItem, llFourthItem, llYandexMapTermsOfUse, llUserTransfer, userTransferBlock, userTransferBlockNew, tvLinks, blUserTransferTooltip, blUserTransferTooltipNew);
    }
    // getResourceName renders the int id as package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
