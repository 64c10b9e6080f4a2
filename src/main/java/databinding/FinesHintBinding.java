/*
 * Binds the fines_hint layout, whose root is a BubbleLayout holding an add-hint image plus title
 * and message texts. bind looks up the three children in order and is also called by the pager
 * binding on its included hint view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daasuu.bl.BubbleLayout;
import ru.syredex.android.R;

public final class FinesHintBinding implements ViewBinding {
  private final BubbleLayout rootView;

  public final ImageView btnAddHint;

  public final TextView tvHintMessage;

  public final TextView tvHintTitle;

  private FinesHintBinding(BubbleLayout rootView, ImageView btnAddHint, TextView tvHintMessage,
      TextView tvHintTitle) {
    this.rootView = rootView;
    this.btnAddHint = btnAddHint;
    this.tvHintMessage = tvHintMessage;
    this.tvHintTitle = tvHintTitle;
  }

  @Override
  public BubbleLayout getRoot() {
    return rootView;
  }

  public static FinesHintBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fines_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FinesHintBinding bind(View rootView) {
    int id;
    // Order matters only for reporting: btnAddHint is checked first, then the message, then the
    // title. The first absent one ends the search, with its ID's resource name in the exception.
    missingId: {
      id = R.id.btnAddHint;
      ImageView btnAddHint = ViewBindings.findChildViewById(rootView, id);
      if (btnAddHint == null) {
        break missingId;
      }

      id = R.id.tvHintMessage;
      TextView tvHintMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvHintMessage == null) {
        break missingId;
      }

      id = R.id.tvHintTitle;
      TextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a BubbleLayout; any other root type raises
      // ClassCastException after all three lookups have passed.
      return new FinesHintBinding((BubbleLayout) rootView, btnAddHint, tvHintMessage, tvHintTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
