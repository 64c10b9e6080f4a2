/*
 * Binds the transport_dc_block layout, a FrameLayout root holding a frame, an AddDocumentLayout, a
 * LinearLayout and a title TextView; ProfileTransportBinding uses it for its dc include. Both
 * inflate overloads end in bind, which looks up the four children in order and throws on the first
 * that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;
import ru.syredex.android.common.ui.widget.AddDocumentLayout;

public final class TransportDcBlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * frame is a child found under R.id.frame, separate from rootView; both are FrameLayouts, but
   * only rootView is returned by getRoot.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AddDocumentLayout adlDc;

  @NonNull
  public final LinearLayout llExistsDc;

  @NonNull
  public final TextView titleText;

  private TransportDcBlockBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame, @NonNull AddDocumentLayout adlDc, @NonNull LinearLayout llExistsDc, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.frame = frame;
    this.adlDc = adlDc;
    this.llExistsDc = llExistsDc;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportDcBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-based layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportDcBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The tree is never attached during inflation, keeping the returned view the block's own root
    // for bind.
    View root = inflater.inflate(R.layout.transport_dc_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportDcBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // frame is checked first and titleText last; the id left after a break tells which of the
      // four was missing.
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.adlDc;
      AddDocumentLayout adlDc = ViewBindings.findChildViewById(rootView, id);
      if (adlDc == null) {
        break missingId;
      }

      id = R.id.llExistsDc;
      LinearLayout llExistsDc = ViewBindings.findChildViewById(rootView, id);
      if (llExistsDc == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root that is not a FrameLayout makes the
      // cast throw.
      return new TransportDcBlockBinding((FrameLayout) rootView, frame, adlDc, llExistsDc, titleText);
    }
    // For example, with frame, adlDc and llExistsDc present but titleText absent, id equals
    // R.id.titleText and the exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
