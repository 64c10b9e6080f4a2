/*
 * Binds an already existing LinearLayout root to its one required TextView, tv_long_loading. There
 * is no inflate here, so the view comes from elsewhere, as in LoadingDialogBinding, which binds
 * its included child with this class.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class LayoutLongLoadingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvLongLoading;

  private LayoutLongLoadingBinding(LinearLayout rootView, TextView tvLongLoading) {
    this.rootView = rootView;
    this.tvLongLoading = tvLongLoading;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutLongLoadingBinding bind(View rootView) {
    int id;
    // The labeled block lets a failed lookup break out with id still holding the tv_long_loading
    // id, which the code after the block turns into the exception message.
    missingId: {
      id = R.id.tv_long_loading;
      TextView tvLongLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLongLoading == null) {
        break missingId;
      }

      return new LayoutLongLoadingBinding((LinearLayout) rootView, tvLongLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
