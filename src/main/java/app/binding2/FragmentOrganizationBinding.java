/*
 * Binds the fragment_organization layout into final fields: a toolbar container bound through
 * LayoutToolbarContainerBinding, an info list and a check-fines button. inflate builds the tree
 * and hands the root to bind. bind resolves each id in order inside a labeled block and returns
 * the binding only when all are found; otherwise it throws, naming the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import binding.LayoutToolbarContainerBinding;
import ru.syredex.android.R;

public final class FragmentOrganizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Comes from LayoutToolbarContainerBinding in the binding package, built from the view with id
   * toolbarLayout.
   */
  @NonNull
  public final LayoutToolbarContainerBinding toolbarLayout;

  @NonNull
  public final RecyclerView infoList;

  @NonNull
  public final Button btnCheckFines;

  private FragmentOrganizationBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarContainerBinding toolbarLayout, @NonNull RecyclerView infoList, @NonNull Button btnCheckFines) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.infoList = infoList;
    this.btnCheckFines = btnCheckFines;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrganizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the layout root is returned for bind. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrganizationBinding bind(@NonNull View rootView) {
    int id;
    // id holds the current lookup's id, so a break reports it. For example, a missing infoList
    // breaks after the toolbar binding was already built.
    missingId: {
      id = R.id.toolbarLayout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // The nested binding is built right after its root is found, so its own lookups run before
      // infoList is checked.
      LayoutToolbarContainerBinding toolbarLayout = LayoutToolbarContainerBinding.bind(toolbarLayoutView);

      id = R.id.infoList;
      RecyclerView infoList = ViewBindings.findChildViewById(rootView, id);
      if (infoList == null) {
        break missingId;
      }

      id = R.id.btnCheckFines;
      Button btnCheckFines = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckFines == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a LinearLayout.
      return new FragmentOrganizationBinding((LinearLayout) rootView, toolbarLayout, infoList, btnCheckFines);
    }
    // Runs only after a break and names the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
