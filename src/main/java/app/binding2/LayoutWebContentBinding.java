/*
 * Binds layout_web_content, a FrameLayout root whose one required child is the clContent
 * LinearLayout. MeldetroPaymentWebviewBinding also calls bind on its included content view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class LayoutWebContentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout clContent;

  private LayoutWebContentBinding(FrameLayout rootView, LinearLayout clContent) {
    this.rootView = rootView;
    this.clContent = clContent;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutWebContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_web_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is cast before require runs, so a root of the wrong type fails with
   * ClassCastException before any lookup.
   */
  public static LayoutWebContentBinding bind(View rootView) {
    return new LayoutWebContentBinding((FrameLayout) rootView,
        LayoutWebContentBinding.<LinearLayout>require(rootView, R.id.clContent));
  }

  /**
   * Looks for id below rootView through ViewBindings. When nothing matches, it throws
   * NullPointerException whose message ends in the resource name of the id.
   */
  private static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
