/*
 * Gives typed access to the transport_menu layout: a LinearLayout root holding an icon, a title,
 * an arrow image and three option views. bind looks up the six children in a fixed order and
 * builds the holder only when all are present. The first missing id is reported by resource name
 * in a NullPointerException. The @NonNull annotations on the fields and getRoot record that
 * guarantee for Kotlin and lint callers.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class TransportMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView firstOption;

  /**
   * Unlike the first and third options, secondOption is a LinearLayout, not a TextView, so code
   * that treats all three options alike cannot set text on it.
   */
  @NonNull
  public final LinearLayout secondOption;

  @NonNull
  public final TextView thirdOption;

  private TransportMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull ImageView ivArrow, @NonNull TextView firstOption, @NonNull LinearLayout secondOption, @NonNull TextView thirdOption) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.ivArrow = ivArrow;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself, which bind requires, while a
    // non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.transport_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.firstOption;
      TextView firstOption = ViewBindings.findChildViewById(rootView, id);
      if (firstOption == null) {
        break missingId;
      }

      id = R.id.secondOption;
      // The result type comes from the variable. If the view with this id is not a LinearLayout,
      // the assignment fails with ClassCastException rather than the missing-view error.
      LinearLayout secondOption = ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) {
        break missingId;
      }

      id = R.id.thirdOption;
      TextView thirdOption = ViewBindings.findChildViewById(rootView, id);
      if (thirdOption == null) {
        break missingId;
      }

      return new TransportMenuBinding((LinearLayout) rootView, icon, title, ivArrow, firstOption, secondOption, thirdOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
