/*
 * Binds the transport_sts_block layout, the sts include of ProfileTransportBinding: a FrameLayout
 * root with a frame, an AddDocumentLayout, a LinearLayout, a TextView and one more plain view.
 * Unlike the pts and dc blocks it has five children, exposing textView and viewRedDot instead of
 * titleText. bind checks them in declaration order and throws on the first missing id.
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

public final class TransportStsBlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AddDocumentLayout adlSts;

  @NonNull
  public final LinearLayout llExistsSts;

  @NonNull
  public final TextView textView;

  /**
   * Typed only as View, so any view class under R.id.viewRedDot is accepted without a type check.
   */
  @NonNull
  public final View viewRedDot;

  private TransportStsBlockBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame, @NonNull AddDocumentLayout adlSts, @NonNull LinearLayout llExistsSts, @NonNull TextView textView, @NonNull View viewRedDot) {
    this.rootView = rootView;
    this.frame = frame;
    this.adlSts = adlSts;
    this.llExistsSts = llExistsSts;
    this.textView = textView;
    this.viewRedDot = viewRedDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportStsBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportStsBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.transport_sts_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportStsBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.adlSts;
      AddDocumentLayout adlSts = ViewBindings.findChildViewById(rootView, id);
      if (adlSts == null) {
        break missingId;
      }

      id = R.id.llExistsSts;
      LinearLayout llExistsSts = ViewBindings.findChildViewById(rootView, id);
      if (llExistsSts == null) {
        break missingId;
      }

      // This block's text view uses R.id.textView rather than the titleText id used by the pts and
      // dc blocks.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.viewRedDot;
      View viewRedDot = ViewBindings.findChildViewById(rootView, id);
      if (viewRedDot == null) {
        break missingId;
      }

      // Five lookups precede this and all have succeeded; the root cast to FrameLayout throws for
      // any other root type.
      return new TransportStsBlockBinding((FrameLayout) rootView, frame, adlSts, llExistsSts, textView, viewRedDot);
    }
    // Example: frame, adlSts, llExistsSts and textView found but viewRedDot missing leaves id at
    // R.id.viewRedDot, which the message then names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
