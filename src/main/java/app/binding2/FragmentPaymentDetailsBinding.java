/*
 * Resolves the views of the fragment_payment_details layout once and exposes them as public final
 * fields, so screen code reaches the map, texts and icons without repeated id lookups. inflate
 * builds the view tree and passes its root to bind. bind casts that root to FrameLayout and
 * fetches each child through require, which throws when an id is absent. After construction the
 * object keeps no other state, and every field it exposes is non-null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yandex.mapkit.mapview.MapView;
import ru.syredex.android.R;

public final class FragmentPaymentDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and handed out only through getRoot.
   */
  private final FrameLayout rootView;

  public final MapView mapView;
  public final View svContent;
  public final ImageView ivBrand;
  public final TextView tvBrand;
  public final TextView tvDate;
  public final TextView tvSum;
  public final TextView tvFuel;
  public final TextView tvPrice;
  public final TextView tvLiters;
  public final TextView tvAddress;
  public final TextView tvRefund;
  public final ImageView ivSupport;
  public final ImageView ivReceipt;
  public final TextView tvReceipt;
  public final ImageView ivOffer;

  private FragmentPaymentDetailsBinding(FrameLayout rootView, MapView mapView, View svContent, ImageView ivBrand, TextView tvBrand, TextView tvDate, TextView tvSum, TextView tvFuel, TextView tvPrice, TextView tvLiters, TextView tvAddress, TextView tvRefund, ImageView ivSupport, ImageView ivReceipt, TextView tvReceipt, ImageView ivOffer) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.svContent = svContent;
    this.ivBrand = ivBrand;
    this.tvBrand = tvBrand;
    this.tvDate = tvDate;
    this.tvSum = tvSum;
    this.tvFuel = tvFuel;
    this.tvPrice = tvPrice;
    this.tvLiters = tvLiters;
    this.tvAddress = tvAddress;
    this.tvRefund = tvRefund;
    this.ivSupport = ivSupport;
    this.ivReceipt = ivReceipt;
    this.tvReceipt = tvReceipt;
    this.ivOffer = ivOffer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so parent only lends layout params, then adds the root itself
   * when attachToParent is true, which requires a non-null parent; either way bind resolves the
   * children from the new root.
   */
  public static FragmentPaymentDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The FrameLayout cast is the first argument evaluated, so a root of another class fails with
   * ClassCastException before any lookup. The require calls then run left to right, and the first
   * absent id, starting with mapView, ends the build.
   */
  public static FragmentPaymentDetailsBinding bind(View rootView) {
    return new FragmentPaymentDetailsBinding((FrameLayout) rootView,
        FragmentPaymentDetailsBinding.<MapView>require(rootView, R.id.mapView),
        FragmentPaymentDetailsBinding.<View>require(rootView, R.id.svContent),
        FragmentPaymentDetailsBinding.<ImageView>require(rootView, R.id.ivBrand),
        FragmentPaymentDetailsBinding.<TextView>require(rootView, R.id.tvBrand),
        FragmentPaymentDetailsBinding.<TextView>require(rootView, R.id.tvDate),
        FragmentPaymentDetailsBinding.<TextView>require(rootView, R.id.tvSum),
        FragmentPaymentDetailsBinding.<TextView>require(rootView, R.id.tvFuel),
        FragmentPaymentDetailsBinding.<TextView>require(rootView, R.id.tvPrice),
        FragmentPaymentDetailsBinding.<TextView>require(rootView, R.id.tvLiters),
        FragmentPaymentDetailsBinding.<TextView>require(rootView, R.id.tvAddress),
        FragmentPaymentDetailsBinding.<TextView>require(rootView, R.id.tvRefund),
        FragmentPaymentDetailsBinding.<ImageView>require(rootView, R.id.ivSupport),
        FragmentPaymentDetailsBinding.<ImageView>require(rootView, R.id.ivReceipt),
        FragmentPaymentDetailsBinding.<TextView>require(rootView, R.id.tvReceipt),
        FragmentPaymentDetailsBinding.<ImageView>require(rootView, R.id.ivOffer));
  }

  /**
   * Looks the id up under rootView and returns it as the type set by the caller's explicit type
   * argument. A null result becomes a NullPointerException carrying the full resource name, e.g.
   * one ending in id/tvSum.
   */
  private static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
