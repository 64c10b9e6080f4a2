/*
 * Gives typed access to the seventeen views of the rf_feed_item_galmelor2 layout, whose root is a
 * ConstraintLayout: texts, images, two RecyclerViews, a constraint Group and a button. inflate
 * creates the layout and passes its root to bind. bind resolves each ID under that root in a fixed
 * order and returns a binding only when all seventeen are present; otherwise it throws, naming the
 * first absent ID. There is no single-argument inflate, so callers always supply the parent and
 * the attach flag.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class RfFeedItemGalmelor2Binding implements ViewBinding {
  /**
   * getRoot returns this ConstraintLayout, the view the caller attaches or hands to its container.
   */
  private final ConstraintLayout rootView;
  public final TextView tvTitle;
  public final TextView tvSecondTitle;
  public final ImageView ivTopLeft;
  public final ImageView ivSettings;
  /**
   * A RecyclerView shows no rows until an adapter is set on it. This binding sets no adapter; it
   * only holds the reference.
   */
  public final RecyclerView rvPlates;
  public final TextView tvPlatesComment;
  public final TextView tvPolicyNumber;
  public final ImageView ivPolicyInfo;
  public final TextView tvPolicyNumberComment;
  public final TextView tvInfoTitle;
  public final TextView tvInfoText;
  public final ImageView ivInfoImage;
  public final ImageView ivBigPolicy;
  public final ImageView ivAddCar;
  /**
   * A ConstraintLayout Group draws nothing itself. Changing its visibility or elevation applies to
   * the views it references in the layout, so hiding this one hides them together.
   */
  public final Group groupAddCarPolicy;
  /**
   * Like rvPlates, this list has no adapter set here.
   */
  public final RecyclerView rvPolicyOffers;
  public final Button btnButton;

  private RfFeedItemGalmelor2Binding(ConstraintLayout rootView, TextView tvTitle, TextView tvSecondTitle, ImageView ivTopLeft, ImageView ivSettings, RecyclerView rvPlates, TextView tvPlatesComment, TextView tvPolicyNumber, ImageView ivPolicyInfo, TextView tvPolicyNumberComment, TextView tvInfoTitle, TextView tvInfoText, ImageView ivInfoImage, ImageView ivBigPolicy, ImageView ivAddCar, Group groupAddCarPolicy, RecyclerView rvPolicyOffers, Button btnButton) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvSecondTitle = tvSecondTitle;
    this.ivTopLeft = ivTopLeft;
    this.ivSettings = ivSettings;
    this.rvPlates = rvPlates;
    this.tvPlatesComment = tvPlatesComment;
    this.tvPolicyNumber = tvPolicyNumber;
    this.ivPolicyInfo = ivPolicyInfo;
    this.tvPolicyNumberComment = tvPolicyNumberComment;
    this.tvInfoTitle = tvInfoTitle;
    this.tvInfoText = tvInfoText;
    this.ivInfoImage = ivInfoImage;
    this.ivBigPolicy = ivBigPolicy;
    this.ivAddCar = ivAddCar;
    this.groupAddCarPolicy = groupAddCarPolicy;
    this.rvPolicyOffers = rvPolicyOffers;
    this.btnButton = btnButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attach false the inflater returns this layout's root, which is what bind must receive;
   * parent only supplies layout params. The root is added to parent only when attachToParent is
   * true, and then parent must not be null or addView throws NullPointerException.
   */
  public static RfFeedItemGalmelor2Binding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rf_feed_item_galmelor2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RfFeedItemGalmelor2Binding bind(View rootView) {
    int id;
    // The labeled block runs the lookups top to bottom. Each sets id first, so a break exits with
    // id naming the absent view. A layout lacking both ivAddCar and btnButton reports ivAddCar,
    // the earlier of the two.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSecondTitle;
      TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      id = R.id.ivTopLeft;
      ImageView ivTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTopLeft == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.rvPlates;
      RecyclerView rvPlates = ViewBindings.findChildViewById(rootView, id);
      if (rvPlates == null) {
        break missingId;
      }

      id = R.id.tvPlatesComment;
      TextView tvPlatesComment = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatesComment == null) {
        break missingId;
      }

      id = R.id.tvPolicyNumber;
      TextView tvPolicyNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyNumber == null) {
        break missingId;
      }

      id = R.id.ivPolicyInfo;
      ImageView ivPolicyInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivPolicyInfo == null) {
        break missingId;
      }

      id = R.id.tvPolicyNumberComment;
      TextView tvPolicyNumberComment = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyNumberComment == null) {
        break missingId;
      }

      id = R.id.tvInfoTitle;
      TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tvInfoText;
      TextView tvInfoText = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoText == null) {
        break missingId;
      }

      id = R.id.ivInfoImage;
      ImageView ivInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoImage == null) {
        break missingId;
      }

      id = R.id.ivBigPolicy;
      ImageView ivBigPolicy = ViewBindings.findChildViewById(rootView, id);
      if (ivBigPolicy == null) {
        break missingId;
      }

      id = R.id.ivAddCar;
      ImageView ivAddCar = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCar == null) {
        break missingId;
      }

      id = R.id.groupAddCarPolicy;
      // The Group is searched for below the root like any other view. If the ID resolves to a view
      // of another type, the assignment throws ClassCastException.
      Group groupAddCarPolicy = ViewBindings.findChildViewById(rootView, id);
      if (groupAddCarPolicy == null) {
        break missingId;
      }

      id = R.id.rvPolicyOffers;
      RecyclerView rvPolicyOffers = ViewBindings.findChildViewById(rootView, id);
      if (rvPolicyOffers == null) {
        break missingId;
      }

      id = R.id.btnButton;
      Button btnButton = ViewBindings.findChildViewById(rootView, id);
      if (btnButton == null) {
        break missingId;
      }

      // The cast requires the item root to be a ConstraintLayout. The seventeen views are then
      // passed in field order to the private constructor.
      return new RfFeedItemGalmelor2Binding((ConstraintLayout) rootView, tvTitle, tvSecondTitle, ivTopLeft, ivSettings, rvPlates, tvPlatesComment, tvPolicyNumber, ivPolicyInfo, tvPolicyNumberComment, tvInfoTitle, tvInfoText, ivInfoImage, ivBigPolicy, ivAddCar, groupAddCarPolicy, rvPolicyOffers, btnButton);
    }
    // This is reached only through a break; getResourceName turns the stored id into a name such
    // as ru.syredex.android:id/btnButton for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
