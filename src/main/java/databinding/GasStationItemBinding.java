/*
 * Binds a list item rooted in a LinearLayout, using a helper method instead of a labeled block.
 * bind evaluates the require calls left to right, so IDs are checked in the order iconView,
 * detailText, subtitleText, tvDistance, valueText, and the first one absent throws. The root
 * itself fills both rootView and containerView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class GasStationItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind passes the root twice rather than looking this view up by ID.
   */
  public final LinearLayout containerView;
  public final ImageView iconView;
  public final TextView detailText;
  public final TextView subtitleText;
  public final TextView tvDistance;
  public final TextView valueText;

  private GasStationItemBinding(LinearLayout rootView, LinearLayout containerView, ImageView iconView, TextView detailText, TextView subtitleText, TextView tvDistance, TextView valueText) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.iconView = iconView;
    this.detailText = detailText;
    this.subtitleText = subtitleText;
    this.tvDistance = tvDistance;
    this.valueText = valueText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static GasStationItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gas_station_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GasStationItemBinding bind(View rootView) {
    return new GasStationItemBinding((LinearLayout) rootView,
        (LinearLayout) rootView,
        GasStationItemBinding.<ImageView>require(rootView, R.id.iconView),
        GasStationItemBinding.<TextView>require(rootView, R.id.detailText),
        GasStationItemBinding.<TextView>require(rootView, R.id.subtitleText),
        GasStationItemBinding.<TextView>require(rootView, R.id.tvDistance),
        GasStationItemBinding.<TextView>require(rootView, R.id.valueText));
  }

  /**
   * Looks up one ID and returns the view as the caller's chosen type; an absent view throws at
   * once with the ID's resource name. T is not checked here, so a view of the wrong class fails
   * with ClassCastException only where bind uses the result.
   */
  private static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
