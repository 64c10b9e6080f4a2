/*
 * Binds the bank_card layout: a LinearLayout root with an included toolbar section, a card image
 * and a card number text view. inflate produces the detached tree, optionally adds it to the
 * parent, and calls bind. bind resolves the toolbar include through
 * LayoutToolbarContainerBinding.bind and then the two direct views. It throws a
 * NullPointerException naming the first id not found.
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
import binding.LayoutToolbarContainerBinding;
import ru.syredex.android.R;

public final class BankCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutToolbarContainerBinding toolbarLayout;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardNumber;

  private BankCardBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarContainerBinding toolbarLayout, @NonNull ImageView cardImage, @NonNull TextView cardNumber) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.cardImage = cardImage;
    this.cardNumber = cardNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      // Fetched as a plain View because it is the root of an included layout. Its own children are
      // checked by the nested bind.
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // Any failure inside the toolbar container surfaces from this call, before cardImage and
      // cardNumber are looked up.
      LayoutToolbarContainerBinding toolbarLayout = LayoutToolbarContainerBinding.bind(toolbarLayoutView);

      id = R.id.cardImage;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      // All three pieces exist at this point, and the root must be a LinearLayout for the cast to
      // succeed.
      return new BankCardBinding((LinearLayout) rootView, toolbarLayout, cardImage, cardNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
