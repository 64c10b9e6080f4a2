/*
 * Binds payment_history, a FrameLayout root with a toolbar, a RecyclerView, a no-history TextView,
 * a nested empty-state layout and a progress FrameLayout. bind calls the generic require helper
 * once per view inside the constructor call, so the first missing view throws before the holder is
 * built.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class PaymentHistoryBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final Toolbar toolbar;
  public final RecyclerView rv;
  public final TextView tvNoPaymentsHistory;
  /**
   * Built by LayoutEmptyStateBinding.bind from the view found under R.id.emptyState.
   */
  public final LayoutEmptyStateBinding emptyState;
  public final FrameLayout flProgress;

  private PaymentHistoryBinding(FrameLayout rootView, Toolbar toolbar, RecyclerView rv, TextView tvNoPaymentsHistory, LayoutEmptyStateBinding emptyState, FrameLayout flProgress) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rv = rv;
    this.tvNoPaymentsHistory = tvNoPaymentsHistory;
    this.emptyState = emptyState;
    this.flProgress = flProgress;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PaymentHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PaymentHistoryBinding bind(View rootView) {
    // Java evaluates these arguments left to right, so lookups happen in the listed order: with rv
    // absent, require throws for rv and the later views are never searched.
    return new PaymentHistoryBinding((FrameLayout) rootView,
        PaymentHistoryBinding.<Toolbar>require(rootView, R.id.toolbar),
        PaymentHistoryBinding.<RecyclerView>require(rootView, R.id.rv),
        PaymentHistoryBinding.<TextView>require(rootView, R.id.tvNoPaymentsHistory),
        LayoutEmptyStateBinding.bind(require(rootView, R.id.emptyState)),
        PaymentHistoryBinding.<FrameLayout>require(rootView, R.id.flProgress));
  }

  /**
   * Returns the descendant with the given id, cast to the type the caller expects, or throws a
   * NullPointerException carrying the id's resource name.
   */
  private static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
