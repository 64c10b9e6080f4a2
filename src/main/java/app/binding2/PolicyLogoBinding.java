/*
 * Binds the policy_logo layout, a FrameLayout root that contains an included status view exposed
 * as inactiveStatus. The inflate overloads create the tree, and bind resolves that one child and
 * wraps it in IncludedStatusBinding before building the binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class PolicyLogoBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final IncludedStatusBinding inactiveStatus;

  private PolicyLogoBinding(FrameLayout rootView, IncludedStatusBinding inactiveStatus) {
    this.rootView = rootView;
    this.inactiveStatus = inactiveStatus;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PolicyLogoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent may be null only while attachToParent is false; otherwise addView is called on it.
   */
  public static PolicyLogoBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.policy_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PolicyLogoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.inactiveStatus;
      // If the include is absent, control jumps past the return with id still holding
      // inactiveStatus, and that ID's resource name goes into the thrown message.
      View inactiveStatus_view = ViewBindings.findChildViewById(rootView, id);
      if (inactiveStatus_view == null) {
        break missingId;
      }
      IncludedStatusBinding inactiveStatus = IncludedStatusBinding.bind(inactiveStatus_view);

      return new PolicyLogoBinding((FrameLayout) rootView, inactiveStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
