/*
 * Binds the gas_station_map layout, whose FrameLayout root holds a bottom sheet, two recycler
 * views, an included info section, a stick image, an internet error text and an overlay. bind
 * passes each lookup straight into the constructor through require. The included section is itself
 * bound by GasStationMapInfoBinding, so its children are checked too.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class GasStationMapBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final BottomSheetView bottomSheet;

  public final RecyclerView hsvFilters;

  public final RecyclerView rvStations;

  /**
   * Nested binding for the included info layout; its views are reached through this field, not
   * directly on this class.
   */
  public final GasStationMapInfoBinding infoLayout;

  public final ImageView ivStick;

  public final TextView tvInternetError;

  public final View vOverlay;

  private GasStationMapBinding(FrameLayout rootView, BottomSheetView bottomSheet,
      RecyclerView hsvFilters, RecyclerView rvStations, GasStationMapInfoBinding infoLayout, ImageView ivStick,
      TextView tvInternetError, View vOverlay) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.hsvFilters = hsvFilters;
    this.rvStations = rvStations;
    this.infoLayout = infoLayout;
    this.ivStick = ivStick;
    this.tvInternetError = tvInternetError;
    this.vOverlay = vOverlay;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static GasStationMapBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent but without attaching keeps parent's layout parameters. The addView
    // below attaches, so parent cannot be null when attachToParent is true.
    View root = inflater.inflate(R.layout.gas_station_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GasStationMapBinding bind(View rootView) {
    // Java evaluates arguments left to right, so lookups run in the listed order and the first
    // missing id throws. A missing child inside infoLayout throws from
    // GasStationMapInfoBinding.bind before ivStick is checked.
    return new GasStationMapBinding((FrameLayout) rootView,
        GasStationMapBinding.<BottomSheetView>require(rootView, R.id.bottomSheet),
        GasStationMapBinding.<RecyclerView>require(rootView, R.id.hsvFilters),
        GasStationMapBinding.<RecyclerView>require(rootView, R.id.rvStations),
        GasStationMapInfoBinding.bind(GasStationMapBinding.<View>require(rootView, R.id.infoLayout)),
        GasStationMapBinding.<ImageView>require(rootView, R.id.ivStick),
        GasStationMapBinding.<TextView>require(rootView, R.id.tvInternetError),
        GasStationMapBinding.<View>require(rootView, R.id.vOverlay));
  }

  /**
   * T is chosen by the caller and is not checked against the found view, so a view of another
   * class fails with ClassCastException where the value is used. A missing view throws instead of
   * returning null.
   */
  private static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
