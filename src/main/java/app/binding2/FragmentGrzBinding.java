/*
 * Binds the fragment_grz layout into final fields: a search view, a GrzInputView, a
 * search-by-number button and a GrzKeyboardView. inflate creates the tree and hands the root to
 * bind. bind resolves the four ids in order and builds the binding only when all exist; otherwise
 * it throws, naming the first missing one.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;
import ru.syredex.android.common.ui.widget.GrzInputView;
import ru.syredex.android.common.ui.widget.keyboard.GrzKeyboardView;

public final class FragmentGrzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View btnSearch;

  @NonNull
  public final GrzInputView gup;

  @NonNull
  public final Button grzSearchByNumber;

  @NonNull
  public final GrzKeyboardView keyboard;

  private FragmentGrzBinding(@NonNull LinearLayout rootView, @NonNull View btnSearch, @NonNull GrzInputView gup, @NonNull Button grzSearchByNumber, @NonNull GrzKeyboardView keyboard) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.gup = gup;
    this.grzSearchByNumber = grzSearchByNumber;
    this.keyboard = keyboard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrzBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the layout root is returned for bind. parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_grz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGrzBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break carries the failing id out of the block. For example,
    // if gup is missing, btnSearch was found and id equals R.id.gup.
    missingId: {
      id = R.id.btnSearch;
      View btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.gup;
      GrzInputView gup = ViewBindings.findChildViewById(rootView, id);
      if (gup == null) {
        break missingId;
      }

      id = R.id.grzSearchByNumber;
      Button grzSearchByNumber = ViewBindings.findChildViewById(rootView, id);
      if (grzSearchByNumber == null) {
        break missingId;
      }

      id = R.id.keyboard;
      GrzKeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      // Reached only when all four views were found; a root that is not a LinearLayout fails the
      // cast here.
      return new FragmentGrzBinding((LinearLayout) rootView, btnSearch, gup, grzSearchByNumber, keyboard);
    }
    // Executed only after a break from the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
