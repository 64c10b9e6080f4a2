/*
 * Binds the taxes_list layout: a FrameLayout root with a RecyclerView, a payment-buttons view and
 * three included panels, each of which gets a small nested binding. bind resolves children in
 * constructor argument order through find. Each nested bind then resolves its own children within
 * the include it was given. The outer class and the nested classes share find, so a missing view
 * at either level is reported the same way, with its resource name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daasuu.bl.BubbleLayout;
import ru.syredex.android.R;
import ru.syredex.android.common.ui.widget.PayButtonsView;

public final class TaxesListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView recyclerView;

  public final ToastPromoBinding toastPromo;

  public final PanelCBinding panelC;

  public final PanelBBinding panelB;

  public final PayButtonsView panelPayment;

  private TaxesListBinding(FrameLayout rootView, RecyclerView recyclerView, ToastPromoBinding toastPromo,
      PanelCBinding panelC, PanelBBinding panelB, PayButtonsView panelPayment) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toastPromo = toastPromo;
    this.panelC = panelC;
    this.panelB = panelB;
    this.panelPayment = panelPayment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, the only combination in which a null
   * parent is allowed.
   */
  @NonNull
  public static TaxesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaxesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so the result is the layout's root, which bind casts to FrameLayout; addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.taxes_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaxesListBinding bind(@NonNull View rootView) {
    // Each include is found by its id in this layout and then handed to the matching nested bind.
    // panelPayment comes from find as a PayButtonsView, so a view of another class there fails
    // with ClassCastException.
    return new TaxesListBinding((FrameLayout) rootView,
        find(rootView, R.id.recyclerView),
        ToastPromoBinding.bind(find(rootView, R.id.toastPromo)),
        PanelCBinding.bind(find(rootView, R.id.panelC)),
        PanelBBinding.bind(find(rootView, R.id.panelB)),
        find(rootView, R.id.panelPayment));
  }

  /**
   * The return type is inferred from where the result is used, and the lookup itself does no type
   * check, so a mismatch surfaces as a ClassCastException at the caller.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  /**
   * Wraps the toastPromo include; bind casts its root to FrameLayout and requires a content child
   * inside it.
   */
  public static final class ToastPromoBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final LinearLayout content;

    private ToastPromoBinding(FrameLayout rootView, LinearLayout content) {
      this.rootView = rootView;
      this.content = content;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ToastPromoBinding bind(@NonNull View rootView) {
      return new ToastPromoBinding((FrameLayout) rootView, find(rootView, R.id.content));
    }
  }

  /**
   * Holds only the include's root, so bind does no lookup and fails only if the root is not a
   * BubbleLayout.
   */
  public static final class PanelCBinding implements ViewBinding {
    private final BubbleLayout rootView;

    private PanelCBinding(BubbleLayout rootView) {
      this.rootView = rootView;
    }

    @Override
    @NonNull
    public BubbleLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static PanelCBinding bind(@NonNull View rootView) {
      return new PanelCBinding((BubbleLayout) rootView);
    }
  }

  /**
   * Wraps the panelB include and requires one button in it; the search starts at the include's
   * root, not at the taxes_list root.
   */
  public static final class PanelBBinding implements ViewBinding {
    private final BubbleLayout rootView;

    public final Button button;

    private PanelBBinding(BubbleLayout rootView, Button button) {
      this.rootView = rootView;
      this.button = button;
    }

    @Override
    @NonNull
    public BubbleLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static PanelBBinding bind(@NonNull View rootView) {
      return new PanelBBinding((BubbleLayout) rootView, find(rootView, R.id.button));
    }
  }
}
