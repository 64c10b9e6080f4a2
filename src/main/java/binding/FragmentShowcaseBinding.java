/*
 * Holds typed references to the fragment_showcase layout: an app bar, a recycler list and a
 * toolbar under a CoordinatorLayout root. inflate builds the layout and passes it to bind, which
 * checks the three children by id in that order and throws, naming the id, at the first one
 * missing. A returned binding therefore always has every field set.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.syredex.android.R;

public final class FragmentShowcaseBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  private FragmentShowcaseBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
      RecyclerView recyclerView, Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentShowcaseBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false keeps the layout root as the return value; attaching is then
    // done explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_showcase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentShowcaseBinding bind(View rootView) {
    int id;
    // The label lets any failed lookup jump to the shared error path with id still set to the
    // missing view.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The cast requires the layout root to be a CoordinatorLayout.
      return new FragmentShowcaseBinding((CoordinatorLayout) rootView, appBarLayout, recyclerView,
          toolbar);
    }
    // Turns the numeric id of the missing view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
