/*
 * Turns an inflated fines-list layout into typed references to its views, so callers reach each
 * child without repeated lookups. inflate creates the view tree and hands its root to bind, which
 * resolves every required child through find and wraps the nested sections in their own binding
 * objects. A section binding such as StateViewsBinding builds further bindings from views found
 * beneath its own root, so lookups form a tree. If any required id is absent, binding stops with
 * an exception that names the resource, and no partial binding is returned. All references are
 * final, so a binding reflects one view tree for its whole life.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.syredex.android.R;
import ru.syredex.android.common.ui.widget.PayButtonsView;

/**
 * Holds the whole screen: a refreshable list, a summary block, pay buttons, and two separate error
 * displays, one here and one inside stateViews.
 */
public final class FinesListBinding implements ViewBinding {
  /**
   * The root cast to FrameLayout in bind; getRoot returns exactly this instance.
   */
  private final FrameLayout rootView;

  public final ErrorViewBinding errorView;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  /**
   * Groups the error, loading and item sub-bindings that live under the view with id stateViews.
   */
  public final StateViewsBinding stateViews;

  public final SummaryBinding summary;

  /**
   * Looked up by id viewPayButtons, so it is a different view from summary.payButtons, which is
   * found by id payButtons inside the summary.
   */
  public final PayButtonsView viewPayButtons;

  private FinesListBinding(FrameLayout rootView, ErrorViewBinding errorView, SmartRefreshLayout refreshLayout,
      RecyclerView recyclerView, StateViewsBinding stateViews, SummaryBinding summary,
      PayButtonsView viewPayButtons) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.stateViews = stateViews;
    this.summary = summary;
    this.viewPayButtons = viewPayButtons;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which
    // bind needs in order to cast it to FrameLayout. parent is still passed so the root gets
    // layout params from it. When attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.fines_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinesListBinding bind(@NonNull View rootView) {
    // Java evaluates these arguments left to right, so lookups run in that order and the first
    // missing id throws before later ones are tried. Each nested bind receives a sub-root that was
    // itself found under rootView. A root that is not a FrameLayout fails the cast with
    // ClassCastException.
    return new FinesListBinding((FrameLayout) rootView,
        ErrorViewBinding.bind(find(rootView, R.id.errorView)),
        find(rootView, R.id.refreshLayout),
        find(rootView, R.id.recyclerView),
        StateViewsBinding.bind(find(rootView, R.id.stateViews)),
        SummaryBinding.bind(find(rootView, R.id.summary)),
        find(rootView, R.id.viewPayButtons));
  }

  /**
   * T is inferred from the call site, so a view found under the right id but of another class
   * fails with ClassCastException in the caller rather than here. A missing view gives a
   * NullPointerException whose message carries the full resource name, for example "Missing
   * required view with ID: …:id/errorIcon".
   */
  private static <T extends View> T find(View rootView, int id) {
    // Searches the views below rootView, not rootView itself, so the root's own id never matches.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  /**
   * Binds the error panel: an icon, a message and a retry button, all found beneath the panel's
   * LinearLayout root.
   */
  public static final class ErrorViewBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView errorIcon;

    public final TextView errorText;

    public final Button retryButton;

    private ErrorViewBinding(LinearLayout rootView, ImageView errorIcon, TextView errorText, Button retryButton) {
      this.rootView = rootView;
      this.errorIcon = errorIcon;
      this.errorText = errorText;
      this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ErrorViewBinding bind(@NonNull View rootView) {
      // The lookups are scoped to this panel's root, so a view with the same id elsewhere on the
      // screen cannot satisfy them.
      return new ErrorViewBinding((LinearLayout) rootView, find(rootView, R.id.errorIcon),
          find(rootView, R.id.errorText), find(rootView, R.id.retryButton));
    }
  }

  /**
   * Binds the container whose three children each get their own binding; all three must be
   * present.
   */
  public static final class StateViewsBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ErrorStateBinding errorState;

    public final LoadingStateBinding loadingState;

    public final ViewItemBinding viewItem;

    private StateViewsBinding(FrameLayout rootView, ErrorStateBinding errorState,
        LoadingStateBinding loadingState, ViewItemBinding viewItem) {
      this.rootView = rootView;
      this.errorState = errorState;
      this.loadingState = loadingState;
      this.viewItem = viewItem;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static StateViewsBinding bind(@NonNull View rootView) {
      // Each child root is found first and then bound, so a missing child root fails here, before
      // that child's inner ids are checked.
      return new StateViewsBinding((FrameLayout) rootView,
          ErrorStateBinding.bind(find(rootView, R.id.errorState)),
          LoadingStateBinding.bind(find(rootView, R.id.loadingState)),
          ViewItemBinding.bind(find(rootView, R.id.viewItem)));
    }
  }

  /**
   * Binds the error state, which exposes only its action button.
   */
  public static final class ErrorStateBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button actionButton;

    private ErrorStateBinding(LinearLayout rootView, Button actionButton) {
      this.rootView = rootView;
      this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ErrorStateBinding bind(@NonNull View rootView) {
      return new ErrorStateBinding((LinearLayout) rootView, find(rootView, R.id.actionButton));
    }
  }

  /**
   * Exposes only the loading state's root; it has no child lookups.
   */
  public static final class LoadingStateBinding implements ViewBinding {
    private final FrameLayout rootView;

    private LoadingStateBinding(FrameLayout rootView) {
      this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static LoadingStateBinding bind(@NonNull View rootView) {
      // Nothing is looked up, so this bind can fail only if the view is not a FrameLayout.
      return new LoadingStateBinding((FrameLayout) rootView);
    }
  }

  /**
   * Binds a single row view: a container, a title, a subtitle, and left and right images under a
   * FrameLayout root.
   */
  public static final class ViewItemBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final LinearLayout container;

    public final TextView tvTitle;

    public final TextView tvSubtitle;

    public final ImageView ivImageLeft;

    public final ImageView ivIconRight;

    private ViewItemBinding(FrameLayout rootView, LinearLayout container, TextView tvTitle,
        TextView tvSubtitle, ImageView ivImageLeft, ImageView ivIconRight) {
      this.rootView = rootView;
      this.container = container;
      this.tvTitle = tvTitle;
      this.tvSubtitle = tvSubtitle;
      this.ivImageLeft = ivImageLeft;
      this.ivIconRight = ivIconRight;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ViewItemBinding bind(@NonNull View rootView) {
      // All five children are required; the first missing one in argument order decides which id
      // the exception names.
      return new ViewItemBinding((FrameLayout) rootView, find(rootView, R.id.container),
          find(rootView, R.id.tvTitle), find(rootView, R.id.tvSubtitle),
          find(rootView, R.id.ivImageLeft), find(rootView, R.id.ivIconRight));
    }
  }

  /**
   * Binds the summary block: amount and count texts plus its own pay-buttons view.
   */
  public static final class SummaryBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView amount;

    public final TextView count;

    public final PayButtonsView payButtons;

    private SummaryBinding(LinearLayout rootView, TextView amount, TextView count, PayButtonsView payButtons) {
      this.rootView = rootView;
      this.amount = amount;
      this.count = count;
      this.payButtons = payButtons;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static SummaryBinding bind(@NonNull View rootView) {
      // The root must be a LinearLayout, unlike the outer screen and the state containers, which
      // are FrameLayouts.
      return new SummaryBinding((LinearLayout) rootView, find(rootView, R.id.amount),
          find(rootView, R.id.count), find(rootView, R.id.payButtons));
    }
  }
}
