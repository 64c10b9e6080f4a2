/*
 * Binds the move-to-paid-tax layout: a FrameLayout with amount, description and title texts, a
 * close ImageView, a main Button and a loading ProgressBar. inflate loads
 * R.layout.move_to_paid_tax and optionally adds it to a parent. bind looks up the six views by ID
 * in the order amount, closeButton, description, mainButton, pbLoading, title, and any absent view
 * aborts with an exception naming it. It alone among these bindings adds a one-argument inflate
 * and nullness annotations.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class MoveToPaidTaxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button mainButton;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView title;

  private MoveToPaidTaxBinding(@NonNull FrameLayout rootView, @NonNull TextView amount, @NonNull ImageView closeButton, @NonNull TextView description, @NonNull Button mainButton, @NonNull ProgressBar pbLoading, @NonNull TextView title) {
    this.rootView = rootView;
    this.amount = amount;
    this.closeButton = closeButton;
    this.description = description;
    this.mainButton = mainButton;
    this.pbLoading = pbLoading;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoveToPaidTaxBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root is inflated without parent
    // layout params and left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoveToPaidTaxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.move_to_paid_tax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoveToPaidTaxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.mainButton;
      Button mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every reference passed here was checked non-null above, which backs the @NonNull on each
      // field.
      return new MoveToPaidTaxBinding((FrameLayout) rootView, amount, closeButton, description, mainButton, pbLoading, title);
    }
    // id names the first failing lookup; for example, a missing mainButton yields a message naming
    // mainButton, while pbLoading and title go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
