/*
 * Binds the dialog_info layout: a Toolbar and an included title section under a LinearLayout root.
 * bind finds the Toolbar, then finds the titleLayout view and wraps it in its own
 * TitleLayoutBinding, so the nested section is held as a binding object rather than a raw view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class DialogInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  /**
   * Holder for the nested section, built from the view found under titleLayout rather than from a
   * separate inflate.
   */
  public final TitleLayoutBinding titleLayout;

  private DialogInfoBinding(LinearLayout rootView, Toolbar toolbar, TitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleLayout = titleLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogInfoBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogInfoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout_view = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout_view == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it never receives a missing view.
      // Whatever it throws propagates unchanged rather than through the missingId path.
      TitleLayoutBinding titleLayout = TitleLayoutBinding.bind(titleLayout_view);

      return new DialogInfoBinding((LinearLayout) rootView, toolbar, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
