/*
 * Resolves the views of the fragment_renbe_lix layout, a toolbar, three text views and a button,
 * into public final fields. Both inflate overloads end in bind, which looks the children up in
 * order and stops at the first one absent, reporting it by resource name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class FragmentRenbeLixBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final TextView numberView;

  public final TextView titleView;

  public final TextView subtitleView;

  public final Button actionView;

  private FragmentRenbeLixBinding(LinearLayout rootView, Toolbar toolbar, TextView numberView, TextView titleView, TextView subtitleView, Button actionView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.numberView = numberView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.actionView = actionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no parent-derived layout params
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentRenbeLixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since the root is added with parent.addView
   * after inflation.
   */
  @NonNull
  public static FragmentRenbeLixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_renbe_lix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRenbeLixBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the view that came back null,
    // e.g. R.id.titleView when only that view is absent.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.numberView;
      TextView numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.actionView;
      Button actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, once all five children are found.
      return new FragmentRenbeLixBinding((LinearLayout) rootView, toolbar, numberView, titleView, subtitleView, actionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
