/*
 * Holds typed references to the views of the add_tax_docs layout, whose root is a LinearLayout.
 * inflate builds the layout and passes its root to bind, which looks up each required child by id
 * in a fixed order and throws at the first one not found, naming that id. The toolbar container
 * child is bound through LayoutToolbarContainerBinding, so a missing toolbar inside it fails there
 * with that binding's own error. All fields are final and keep pointing at the same views for the
 * binding's lifetime.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.syredex.android.R;

public final class AddTaxDocsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LayoutToolbarContainerBinding toolbarContainer;

  public final NestedScrollView scrollContainer;

  public final TextView tvTitle;

  public final TextView tvChooseDoc;

  public final TabLayout tlTaxDocs;

  public final ViewPager2 vpTaxDocs;

  public final ImageView ivImage;

  public final LinearLayout llBanners;

  private AddTaxDocsBinding(LinearLayout rootView, LayoutToolbarContainerBinding toolbarContainer, NestedScrollView scrollContainer, TextView tvTitle, TextView tvChooseDoc, TabLayout tlTaxDocs, ViewPager2 vpTaxDocs, ImageView ivImage, LinearLayout llBanners) {
    this.rootView = rootView;
    this.toolbarContainer = toolbarContainer;
    this.scrollContainer = scrollContainer;
    this.tvTitle = tvTitle;
    this.tvChooseDoc = tvChooseDoc;
    this.tlTaxDocs = tlTaxDocs;
    this.vpTaxDocs = vpTaxDocs;
    this.ivImage = ivImage;
    this.llBanners = llBanners;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AddTaxDocsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attachToParent false so the root is returned and gets layout
    // params from parent; it is added by hand afterwards, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.add_tax_docs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddTaxDocsBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id holding
    // the view that was missing and the code below can name it.
    missingId: {
      id = R.id.toolbarContainer;
      View toolbarContainerView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainerView == null) {
        break missingId;
      }
      // The nested binding throws on its own if its toolbar is absent, before the remaining views
      // here are looked up.
      LayoutToolbarContainerBinding toolbarContainer = LayoutToolbarContainerBinding.bind(toolbarContainerView);

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvChooseDoc;
      TextView tvChooseDoc = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseDoc == null) {
        break missingId;
      }

      id = R.id.tlTaxDocs;
      TabLayout tlTaxDocs = ViewBindings.findChildViewById(rootView, id);
      if (tlTaxDocs == null) {
        break missingId;
      }

      id = R.id.vpTaxDocs;
      ViewPager2 vpTaxDocs = ViewBindings.findChildViewById(rootView, id);
      if (vpTaxDocs == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llBanners;
      LinearLayout llBanners = ViewBindings.findChildViewById(rootView, id);
      if (llBanners == null) {
        break missingId;
      }

      // The cast holds only if the layout's root is a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new AddTaxDocsBinding((LinearLayout) rootView, toolbarContainer, scrollContainer, tvTitle, tvChooseDoc, tlTaxDocs, vpTaxDocs, ivImage, llBanners);
    }
    // Reached only through a break; the resource name turns the numeric id into a readable
    // package:type/entry form for the message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
