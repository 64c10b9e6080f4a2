/*
 * Binds the transport_type_title layout, the typeLayout include of ProfileTransportBinding, whose
 * LinearLayout root holds a FrameLayout, an ImageView and a TextView. Both inflate overloads
 * inflate detached and pass the root to bind, which looks up flContent, ivTypeImage and typeText
 * in order and throws on the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class TransportTypeTitleBinding implements ViewBinding {
  /**
   * Unlike the sts, pts, dc and error blocks, this root is a LinearLayout, so getRoot and the cast
   * in bind use that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivTypeImage;

  @NonNull
  public final TextView typeText;

  private TransportTypeTitleBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent, @NonNull ImageView ivTypeImage, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivTypeImage = ivTypeImage;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportTypeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportTypeTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.transport_type_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportTypeTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup runs against rootView's descendants; a matching id outside this block is never
      // found.
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivTypeImage;
      ImageView ivTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeImage == null) {
        break missingId;
      }

      id = R.id.typeText;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      return new TransportTypeTitleBinding((LinearLayout) rootView, flContent, ivTypeImage, typeText);
    }
    // If flContent and ivTypeImage exist but typeText does not, id holds R.id.typeText and the
    // exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
