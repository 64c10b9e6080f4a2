/*
 * Binds the transport_error_view layout: a FrameLayout root with a content view and two text
 * views, used as the errorView include of ProfileTransportBinding. bind resolves clContent, title
 * and subtitle in that order and returns the binding only if all three are present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class TransportErrorViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as a plain View, so its concrete class is not checked here and callers need a cast for
   * type-specific calls.
   */
  @NonNull
  public final View clContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private TransportErrorViewBinding(@NonNull FrameLayout rootView, @NonNull View clContent, @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportErrorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.transport_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportErrorViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clContent;
      // Because the target type is View, this lookup cannot fail on type, only on absence.
      View clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException even though all
      // children were found.
      return new TransportErrorViewBinding((FrameLayout) rootView, clContent, title, subtitle);
    }
    // If title exists but subtitle does not, id is R.id.subtitle and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
