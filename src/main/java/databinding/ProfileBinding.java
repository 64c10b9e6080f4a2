/*
 * Binds the profile layout, a FrameLayout root holding a toolbar, a documents list, a floating add
 * button and two included blocks that get their own binding objects. bind resolves the five
 * children in declaration order, delegating the support widget and tooltip includes to
 * LayoutSupportWidgetBinding.bind and LayoutProfileTooltipBinding.bind. The first absent id ends
 * binding with an exception.
 */
package databinding;

import android.widget.FrameLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class ProfileBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final Toolbar toolbar;

  /**
   * Binding of the included support widget; its root is the view with id layoutSupportWidget, not
   * a separately inflated tree.
   */
  public final LayoutSupportWidgetBinding layoutSupportWidget;

  public final RecyclerView rvDocuments;

  public final LayoutProfileTooltipBinding layoutTooltip;

  public final FloatingActionButton fabAddDocs;

  private ProfileBinding(FrameLayout rootView, Toolbar toolbar, LayoutSupportWidgetBinding layoutSupportWidget, RecyclerView rvDocuments, LayoutProfileTooltipBinding layoutTooltip, FloatingActionButton fabAddDocs) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.layoutSupportWidget = layoutSupportWidget;
    this.rvDocuments = rvDocuments;
    this.layoutTooltip = layoutTooltip;
    this.fabAddDocs = fabAddDocs;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.layoutSupportWidget;
      View layoutSupportWidgetView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSupportWidgetView == null) {
        break missingId;
      }
      // Nested binding runs as soon as its view is found, before rvDocuments is checked, so a
      // failure inside the include is reported first even if later outer views are also missing.
      LayoutSupportWidgetBinding layoutSupportWidget = LayoutSupportWidgetBinding.bind(layoutSupportWidgetView);

      id = R.id.rvDocuments;
      RecyclerView rvDocuments = ViewBindings.findChildViewById(rootView, id);
      if (rvDocuments == null) {
        break missingId;
      }

      id = R.id.layoutTooltip;
      View layoutTooltipView = ViewBindings.findChildViewById(rootView, id);
      if (layoutTooltipView == null) {
        break missingId;
      }
      LayoutProfileTooltipBinding layoutTooltip = LayoutProfileTooltipBinding.bind(layoutTooltipView);

      id = R.id.fabAddDocs;
      FloatingActionButton fabAddDocs = ViewBindings.findChildViewById(rootView, id);
      if (fabAddDocs == null) {
        break missingId;
      }

      // The root is cast to FrameLayout unchecked; any other root type throws ClassCastException
      // here.
      return new ProfileBinding((FrameLayout) rootView, toolbar, layoutSupportWidget, rvDocuments, layoutTooltip, fabAddDocs);
    }
    // id still holds the value set just before the break, e.g. when toolbar and the support widget
    // are found but rvDocuments is not, the message names rvDocuments.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
