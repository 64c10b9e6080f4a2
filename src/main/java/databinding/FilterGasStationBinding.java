/*
 * Binds the filter_gas_station layout: a top view, a RecyclerView list, a progress bar, and apply
 * and reset buttons under a FrameLayout root. bind resolves every child through the shared require
 * helper, which throws when an ID is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class FilterGasStationBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final View vTop;
  public final RecyclerView vList;
  public final ProgressBar progressBar;
  public final Button vButtonApply;
  public final Button vButtonReset;

  private FilterGasStationBinding(FrameLayout rootView, View vTop, RecyclerView vList, ProgressBar progressBar, Button vButtonApply, Button vButtonReset) {
    this.rootView = rootView;
    this.vTop = vTop;
    this.vList = vList;
    this.progressBar = progressBar;
    this.vButtonApply = vButtonApply;
    this.vButtonReset = vButtonReset;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FilterGasStationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_gas_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FilterGasStationBinding bind(View rootView) {
    // Arguments are evaluated left to right, so the root cast runs before any lookup, and the
    // first missing ID in this order is the one reported. For example, with vList absent the vTop
    // lookup succeeds and the vList error is thrown.
    return new FilterGasStationBinding((FrameLayout) rootView,
        FilterGasStationBinding.<View>require(rootView, R.id.vTop),
        FilterGasStationBinding.<RecyclerView>require(rootView, R.id.vList),
        FilterGasStationBinding.<ProgressBar>require(rootView, R.id.progressBar),
        FilterGasStationBinding.<Button>require(rootView, R.id.vButtonApply),
        FilterGasStationBinding.<Button>require(rootView, R.id.vButtonReset));
  }

  /**
   * Returns the view found under rootView with the given ID, typed as T, or throws a
   * NullPointerException naming the ID's resource name.
   */
  private static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
