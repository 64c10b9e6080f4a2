/*
 * Binds the fines_pager_fabs layout, a LinearLayout row of a Lottie animation view and four
 * floating action buttons. bind finds each child by ID in a fixed order. It is also invoked by the
 * pager binding on its included fabs view, so its root type and IDs must match that inclusion.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import ru.syredex.android.R;

public final class FinesPagerFabsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LottieAnimationView fabAnimation;

  /**
   * Found under the fab_one ID. Field names and layout IDs differ for all four buttons, so layout
   * edits must follow the IDs in bind, not these names.
   */
  public final FloatingActionButton fabFilterOne;

  public final FloatingActionButton fabFilterTwo;

  public final FloatingActionButton fabFilterThree;

  /**
   * Bound to the fab_four ID despite its field name.
   */
  public final FloatingActionButton fabOrganization;

  private FinesPagerFabsBinding(LinearLayout rootView, LottieAnimationView fabAnimation,
      FloatingActionButton fabFilterOne, FloatingActionButton fabFilterTwo,
      FloatingActionButton fabFilterThree, FloatingActionButton fabOrganization) {
    this.rootView = rootView;
    this.fabAnimation = fabAnimation;
    this.fabFilterOne = fabFilterOne;
    this.fabFilterTwo = fabFilterTwo;
    this.fabFilterThree = fabFilterThree;
    this.fabOrganization = fabOrganization;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FinesPagerFabsBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fines_pager_fabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FinesPagerFabsBinding bind(View rootView) {
    int id;
    // Checks run fabAnimation, fab_one, fab_two, fab_three, then fab_four. A missing fab_three,
    // for example, leaves id set to that ID after the first three lookups succeed, and the message
    // names it.
    missingId: {
      id = R.id.fabAnimation;
      LottieAnimationView fabAnimation = ViewBindings.findChildViewById(rootView, id);
      if (fabAnimation == null) {
        break missingId;
      }

      id = R.id.fab_one;
      FloatingActionButton fabFilterOne = ViewBindings.findChildViewById(rootView, id);
      if (fabFilterOne == null) {
        break missingId;
      }

      id = R.id.fab_two;
      FloatingActionButton fabFilterTwo = ViewBindings.findChildViewById(rootView, id);
      if (fabFilterTwo == null) {
        break missingId;
      }

      id = R.id.fab_three;
      FloatingActionButton fabFilterThree = ViewBindings.findChildViewById(rootView, id);
      if (fabFilterThree == null) {
        break missingId;
      }

      id = R.id.fab_four;
      FloatingActionButton fabOrganization = ViewBindings.findChildViewById(rootView, id);
      if (fabOrganization == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all five children are found.
      return new FinesPagerFabsBinding((LinearLayout) rootView, fabAnimation, fabFilterOne,
          fabFilterTwo, fabFilterThree, fabOrganization);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
