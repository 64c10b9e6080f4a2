/*
 * Wraps the layout_cards_empty tree: a FrameLayout root plus five required children, namely a
 * content LinearLayout, an image, title and description texts, and an action button. bind resolves
 * each child through require and passes them straight to the private constructor, so a binding
 * exists only when every child was found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class LayoutCardsEmptyBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout clContent;
  public final ImageView ivImage;
  public final TextView tvTitle;
  public final TextView tvDescription;
  public final Button btnAction;

  private LayoutCardsEmptyBinding(FrameLayout rootView, LinearLayout clContent, ImageView ivImage, TextView tvTitle, TextView tvDescription, Button btnAction) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.btnAction = btnAction;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutCardsEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_cards_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Arguments are evaluated left to right, so the cast of rootView runs first and a
   * non-FrameLayout root throws ClassCastException. After that, the first missing id in field
   * order is the one reported.
   */
  public static LayoutCardsEmptyBinding bind(View rootView) {
    return new LayoutCardsEmptyBinding((FrameLayout) rootView,
        LayoutCardsEmptyBinding.<LinearLayout>require(rootView, R.id.clContent),
        LayoutCardsEmptyBinding.<ImageView>require(rootView, R.id.ivImage),
        LayoutCardsEmptyBinding.<TextView>require(rootView, R.id.tvTitle),
        LayoutCardsEmptyBinding.<TextView>require(rootView, R.id.tvDescription),
        LayoutCardsEmptyBinding.<Button>require(rootView, R.id.btnAction));
  }

  /**
   * T is inferred from the call site. ViewBindings.findChildViewById searches below rootView, and
   * a null result becomes a NullPointerException whose message ends in the resource name, for
   * example id/tvTitle.
   */
  private static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
