/*
 * Binds the transport_pts_block layout, the pts include of ProfileTransportBinding, exposing a
 * frame, an AddDocumentLayout, a LinearLayout and a title TextView beneath a FrameLayout root. It
 * mirrors the dc block field for field; only the layout resource and the ids adlPts and
 * llExistsPts differ.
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

public final class TransportPtsBlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AddDocumentLayout adlPts;

  @NonNull
  public final LinearLayout llExistsPts;

  /**
   * titleText uses the same id as in the dc block; the lookup is scoped to this block's root, so
   * the two includes do not interfere.
   */
  @NonNull
  public final TextView titleText;

  private TransportPtsBlockBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame, @NonNull AddDocumentLayout adlPts, @NonNull LinearLayout llExistsPts, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.frame = frame;
    this.adlPts = adlPts;
    this.llExistsPts = llExistsPts;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportPtsBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no layout params come from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportPtsBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment, when requested, is done by addView after inflation so that bind sees the
    // inflated root itself.
    View root = inflater.inflate(R.layout.transport_pts_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportPtsBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // A missing adlPts stops binding here, after frame was found and before llExistsPts is
      // tried.
      id = R.id.adlPts;
      AddDocumentLayout adlPts = ViewBindings.findChildViewById(rootView, id);
      if (adlPts == null) {
        break missingId;
      }

      id = R.id.llExistsPts;
      LinearLayout llExistsPts = ViewBindings.findChildViewById(rootView, id);
      if (llExistsPts == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a FrameLayout for the cast.
      return new TransportPtsBlockBinding((FrameLayout) rootView, frame, adlPts, llExistsPts, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
