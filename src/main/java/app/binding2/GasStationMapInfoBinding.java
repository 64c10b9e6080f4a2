/*
 * Binds the gas_station_map_info layout under a FrameLayout root: an action button; back, close,
 * ibClose and menu image buttons; a card; a MapKit MapView; and a title text. bind resolves each
 * view through require in constructor-argument order. GasStationMapBinding calls bind on the view
 * it finds for its infoLayout id, so this class also serves as a nested binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.mapkit.mapview.MapView;

import ru.syredex.android.R;

public final class GasStationMapInfoBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final Button actionButton;

  public final ImageButton backButton;

  public final CardView cardView;

  public final ImageButton closeButton;

  public final ImageButton ibClose;

  public final MapView mapView;

  public final ImageButton menuButton;

  public final TextView titleText;

  private GasStationMapInfoBinding(FrameLayout rootView, Button actionButton, ImageButton backButton,
      CardView cardView, ImageButton closeButton, ImageButton ibClose, MapView mapView,
      ImageButton menuButton, TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.backButton = backButton;
    this.cardView = cardView;
    this.closeButton = closeButton;
    this.ibClose = ibClose;
    this.mapView = mapView;
    this.menuButton = menuButton;
    this.titleText = titleText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static GasStationMapInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Parent lends layout parameters only. Attaching happens through addView, so attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.gas_station_map_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GasStationMapInfoBinding bind(View rootView) {
    // Arguments are evaluated left to right, so if both closeButton and mapView are missing, the
    // exception names closeButton, the earlier one. A wrong root type fails on the cast before any
    // lookup.
    return new GasStationMapInfoBinding((FrameLayout) rootView,
        GasStationMapInfoBinding.<Button>require(rootView, R.id.actionButton),
        GasStationMapInfoBinding.<ImageButton>require(rootView, R.id.backButton),
        GasStationMapInfoBinding.<CardView>require(rootView, R.id.cardView),
        GasStationMapInfoBinding.<ImageButton>require(rootView, R.id.closeButton),
        GasStationMapInfoBinding.<ImageButton>require(rootView, R.id.ibClose),
        GasStationMapInfoBinding.<MapView>require(rootView, R.id.mapView),
        GasStationMapInfoBinding.<ImageButton>require(rootView, R.id.menuButton),
        GasStationMapInfoBinding.<TextView>require(rootView, R.id.titleText));
  }

  /**
   * Throws a NullPointerException naming the id instead of returning null, so every public field
   * of the holder is non-null. getResourceName turns the int id into a package:id/name string for
   * that message.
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
