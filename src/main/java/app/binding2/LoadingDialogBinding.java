/*
 * Binds loading_dialog: a LinearLayout root with a title, a subtitle and a nested layout. The
 * nested layout's own binding, LayoutLongLoadingBinding, is built from the child view found here.
 * bind looks up the nested root, binds it, then finds the two texts, failing on the first absence.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class LoadingDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a raw view; its text is reached through
   * layoutLongLoading.tvLongLoading.
   */
  public final LayoutLongLoadingBinding layoutLongLoading;

  public final TextView tvSubtitle;

  public final TextView tvTitle;

  private LoadingDialogBinding(LinearLayout rootView, LayoutLongLoadingBinding layoutLongLoading,
      TextView tvSubtitle, TextView tvTitle) {
    this.rootView = rootView;
    this.layoutLongLoading = layoutLongLoading;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LoadingDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoadingDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.layout_long_loading;
      View layoutLongLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLongLoading == null) {
        break missingId;
      }
      // The nested bind runs before tv_subtitle and tv_title are checked. A nested view lacking
      // tv_long_loading therefore throws from LayoutLongLoadingBinding.bind naming that id, and
      // the nested root must be a LinearLayout or the cast there fails.
      LayoutLongLoadingBinding binding_layoutLongLoading = LayoutLongLoadingBinding.bind(layoutLongLoading);

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LoadingDialogBinding((LinearLayout) rootView, binding_layoutLongLoading,
          tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
