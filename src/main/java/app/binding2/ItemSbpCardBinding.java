/*
 * Binds a LinearLayout root whose card and sbp children are each bound as an ItemCardBinding,
 * giving nested access to each child's icon and title.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class ItemSbpCardBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ItemCardBinding card;

  public final ItemCardBinding sbp;

  private ItemSbpCardBinding(LinearLayout rootView, ItemCardBinding card, ItemCardBinding sbp) {
    this.rootView = rootView;
    this.card = card;
    this.sbp = sbp;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSbpCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.card;
      View card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      // The nested bind runs before sbp is searched, so a missing icon or title inside card is
      // reported by ItemCardBinding.bind with that inner id, not with card or sbp.
      ItemCardBinding binding_card = ItemCardBinding.bind(card);

      id = R.id.sbp;
      View sbp = ViewBindings.findChildViewById(rootView, id);
      if (sbp == null) {
        break missingId;
      }
      ItemCardBinding binding_sbp = ItemCardBinding.bind(sbp);

      return new ItemSbpCardBinding((LinearLayout) rootView, binding_card, binding_sbp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
