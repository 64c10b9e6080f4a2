/*
 * Binds the policy_end_date layout, whose root is a FrameLayout, to one included child bound as
 * IncludedStatusBinding. Both inflate overloads lead into bind, which resolves the textItem child
 * or throws with its resource name.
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

public final class PolicyEndDateBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final IncludedStatusBinding textItem;

  private PolicyEndDateBinding(FrameLayout rootView, IncludedStatusBinding textItem) {
    this.rootView = rootView;
    this.textItem = textItem;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PolicyEndDateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so parent only supplies layout params, then adds the view by
   * hand when asked; attachToParent true with a null parent fails at addView.
   */
  public static PolicyEndDateBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.policy_end_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PolicyEndDateBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.textItem;
      View textItem_view = ViewBindings.findChildViewById(rootView, id);
      if (textItem_view == null) {
        break missingId;
      }
      // Delegates to the nested binding, which can throw for IDs missing inside the included view.
      IncludedStatusBinding textItem = IncludedStatusBinding.bind(textItem_view);

      return new PolicyEndDateBinding((FrameLayout) rootView, textItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
