/*
 * Resolves the views of the fragment_select_sbp_bank layout into public final fields, including a
 * nested header binding and a RecyclerView. inflate builds the tree and hands its root to bind,
 * which fetches children in order and fails with the name of the first absent id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class FragmentSelectSbpBankBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView closeButton;

  public final LayoutSbpBankHeaderBinding header;

  public final FrameLayout content;

  public final RecyclerView recyclerView;

  private FragmentSelectSbpBankBinding(LinearLayout rootView, ImageView closeButton, LayoutSbpBankHeaderBinding header, FrameLayout content, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.header = header;
    this.content = content;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true the root is added to parent by hand, so parent must then be
   * non-null.
   */
  public static FragmentSelectSbpBankBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_sbp_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSelectSbpBankBinding bind(View rootView) {
    int id;
    missingId: {
      // Resource ids here are snake_case, such as close_button and recycler_view, while the fields
      // use camelCase names.
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header is wrapped by its own binding before content is looked up, and the field stores
      // that wrapper.
      LayoutSbpBankHeaderBinding header = LayoutSbpBankHeaderBinding.bind(headerView);
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast to LinearLayout last.
      return new FragmentSelectSbpBankBinding((LinearLayout) rootView, closeButton, header, content, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
