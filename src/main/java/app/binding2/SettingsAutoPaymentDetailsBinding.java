/*
 * Gives typed access to the auto-payment details layout: a toolbar, a card info container with its
 * icon and number text, an amount input container and two buttons under a LinearLayout root.
 * inflate creates the layout and hands its root to bind. bind looks up the seven IDs in order and
 * builds the binding only when all are found; otherwise it throws an exception naming the first ID
 * it could not find. Every field is final and assigned once in the private constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.textfield.TextInputLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class SettingsAutoPaymentDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This field is typed as LinearLayout. The lookup in bind assigns the found view to this type,
   * which throws ClassCastException if the element is another layout class.
   */
  @NonNull
  public final LinearLayout clCardInfo;

  @NonNull
  public final ImageView ivCardIcon;

  @NonNull
  public final TextView tvCardNumber;

  /**
   * The amount field itself is the EditText inside this layout, reached via getEditText().
   */
  @NonNull
  public final TextInputLayout tilPayAmount;

  @NonNull
  public final Button btnToggle;

  @NonNull
  public final Button btnDisable;

  private SettingsAutoPaymentDetailsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull LinearLayout clCardInfo, @NonNull ImageView ivCardIcon, @NonNull TextView tvCardNumber, @NonNull TextInputLayout tilPayAmount, @NonNull Button btnToggle, @NonNull Button btnDisable) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.clCardInfo = clCardInfo;
    this.ivCardIcon = ivCardIcon;
    this.tvCardNumber = tvCardNumber;
    this.tilPayAmount = tilPayAmount;
    this.btnToggle = btnToggle;
    this.btnDisable = btnDisable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This inflates with no parent and no attachment; the caller adds getRoot() itself.
   */
  @NonNull
  public static SettingsAutoPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsAutoPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root for bind; parent only supplies
    // layout params. The root is added afterwards only on request, which throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.settings_auto_payment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAutoPaymentDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so the first null result breaks out with id still naming that
    // view. For example, a missing tilPayAmount is reported even if btnToggle and btnDisable are
    // missing too.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.clCardInfo;
      LinearLayout clCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (clCardInfo == null) {
        break missingId;
      }

      id = R.id.ivCardIcon;
      ImageView ivCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCardIcon == null) {
        break missingId;
      }

      id = R.id.tvCardNumber;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tilPayAmount;
      TextInputLayout tilPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilPayAmount == null) {
        break missingId;
      }

      id = R.id.btnToggle;
      Button btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      id = R.id.btnDisable;
      Button btnDisable = ViewBindings.findChildViewById(rootView, id);
      if (btnDisable == null) {
        break missingId;
      }

      return new SettingsAutoPaymentDetailsBinding((LinearLayout) rootView, toolbar, clCardInfo, ivCardIcon, tvCardNumber, tilPayAmount, btnToggle, btnDisable);
    }
    // This is reached only through a break; getResourceName yields the package:id/name string used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
