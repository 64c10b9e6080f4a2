/*
 * Binds the policy_item layout: a FrameLayout root around one included text item, which is itself
 * bound as PolicyTextItemBinding. The inflate overloads produce the view, and bind checks the
 * single required child, throwing with its resource name when it is absent.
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

public final class PolicyItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final PolicyTextItemBinding textItem;

  private PolicyItemBinding(FrameLayout rootView, PolicyTextItemBinding textItem) {
    this.rootView = rootView;
    this.textItem = textItem;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PolicyItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached and added to parent only when attachToParent is true, in which
   * case parent must not be null.
   */
  public static PolicyItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.policy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PolicyItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.textItem;
      View textItem_view = ViewBindings.findChildViewById(rootView, id);
      if (textItem_view == null) {
        break missingId;
      }
      // This nested bind demands every child of the text item, so this call can throw for a view
      // missing inside the included item even though textItem itself was found.
      PolicyTextItemBinding textItem = PolicyTextItemBinding.bind(textItem_view);

      return new PolicyItemBinding((FrameLayout) rootView, textItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
