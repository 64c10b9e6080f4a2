/*
 * Binds the solla_rix layout, whose FrameLayout root holds a toolbar, a list, a no-cards group, an
 * empty-state include, an add-card button and a progress overlay. bind resolves all six children
 * through require, which throws on the first missing id. Java evaluates constructor arguments left
 * to right, so the root cast runs first and the lookups then follow the written order.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class SollaRixBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final Toolbar toolbar;
  public final RecyclerView rv;
  public final View groupNoCards;
  public final LayoutCardsEmptyBinding layoutEmpty;
  public final Button btnAddCard;
  public final FrameLayout flProgress;

  private SollaRixBinding(FrameLayout rootView, Toolbar toolbar, RecyclerView rv, View groupNoCards, LayoutCardsEmptyBinding layoutEmpty, Button btnAddCard, FrameLayout flProgress) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rv = rv;
    this.groupNoCards = groupNoCards;
    this.layoutEmpty = layoutEmpty;
    this.btnAddCard = btnAddCard;
    this.flProgress = flProgress;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * parent is used only for layout params during inflation; with attachToParent true it must be
   * non-null.
   */
  public static SollaRixBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.solla_rix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SollaRixBinding bind(View rootView) {
    // layoutEmpty is fetched as a plain view and then wrapped by LayoutCardsEmptyBinding.bind, so
    // its own checks run only after the toolbar, list and group have been found.
    return new SollaRixBinding((FrameLayout) rootView,
        SollaRixBinding.<Toolbar>require(rootView, R.id.toolbar),
        SollaRixBinding.<RecyclerView>require(rootView, R.id.rv),
        SollaRixBinding.<View>require(rootView, R.id.groupNoCards),
        LayoutCardsEmptyBinding.bind(require(rootView, R.id.layoutEmpty)),
        SollaRixBinding.<Button>require(rootView, R.id.btnAddCard),
        SollaRixBinding.<FrameLayout>require(rootView, R.id.flProgress));
  }

  /**
   * The type parameter is unchecked: a view of an unexpected class is not caught here but where
   * the caller uses the result as the narrower type, as a ClassCastException.
   */
  private static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
