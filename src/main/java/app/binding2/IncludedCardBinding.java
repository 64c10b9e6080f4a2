/*
 * Binds the included_card layout, whose only required child is the valueText TextView under a
 * LinearLayout root. Both inflate forms end in bind, which returns the holder or throws a
 * NullPointerException naming valueText's id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class IncludedCardBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView valueText;

  private IncludedCardBinding(LinearLayout rootView, TextView valueText) {
    this.rootView = rootView;
    this.valueText = valueText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static IncludedCardBinding inflate(LayoutInflater inflater) {
    // Null parent with no attaching: the root is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  public static IncludedCardBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout parameters; addView attaches, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.included_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludedCardBinding bind(View rootView) {
    // With a single lookup the labelled block has one exit, and id is recorded so the failure path
    // reports R.id.valueText's resource name.
    int id;
    missingId: {
      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new IncludedCardBinding((LinearLayout) rootView, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
