/*
 * Binds the fines_count layout, a FrameLayout root holding a count text view and an inner frame.
 * Besides standalone inflation, its bind is reused by FragmentFinesPagerBinding on the included
 * view of that layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class FinesCountBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView countClick;

  public final FrameLayout flCountFines;

  private FinesCountBinding(FrameLayout rootView, TextView countClick, FrameLayout flCountFines) {
    this.rootView = rootView;
    this.countClick = countClick;
    this.flCountFines = flCountFines;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FinesCountBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which bind then casts.
    View root = inflater.inflate(R.layout.fines_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FinesCountBinding bind(View rootView) {
    int id;
    // The pager binding passes its included view straight here, so that view must be a FrameLayout
    // and contain both IDs. Otherwise the pager's bind fails with this class's error, naming
    // countClick or flCountFines.
    missingId: {
      id = R.id.countClick;
      TextView countClick = ViewBindings.findChildViewById(rootView, id);
      if (countClick == null) {
        break missingId;
      }

      id = R.id.flCountFines;
      FrameLayout flCountFines = ViewBindings.findChildViewById(rootView, id);
      if (flCountFines == null) {
        break missingId;
      }

      return new FinesCountBinding((FrameLayout) rootView, countClick, flCountFines);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
