/*
 * Binds the profile_menu layout, a LinearLayout root holding a toolbar, the user name text, a
 * profile frame and its divider, several menu rows, a documents badge, a rating bar with its
 * shadow and a banner container. bind resolves all thirteen children in declaration order. It
 * builds the binding only after every lookup succeeds, so each field annotated @NonNull really
 * holds a view. The first missing ID stops the search and is reported by resource name in a
 * NullPointerException. The inflate overloads only produce the view tree and hand its root to
 * bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class ProfileMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final FrameLayout fllMeldetroProfile;

  @NonNull
  public final View meldetroProfileDivider;

  @NonNull
  public final LinearLayout llSupport;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final ImageView ivDocumentsBadge;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llAppRate;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final View ratingBarShadow;

  @NonNull
  public final LinearLayout llBanners;

  private ProfileMenuBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView tvUserName, @NonNull FrameLayout fllMeldetroProfile, @NonNull View meldetroProfileDivider, @NonNull LinearLayout llSupport, @NonNull LinearLayout llAbout, @NonNull ImageView ivDocumentsBadge, @NonNull LinearLayout llShare, @NonNull LinearLayout llPrivacy, @NonNull LinearLayout llAppRate, @NonNull RatingBar ratingBar, @NonNull View ratingBarShadow, @NonNull LinearLayout llBanners) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvUserName = tvUserName;
    this.fllMeldetroProfile = fllMeldetroProfile;
    this.meldetroProfileDivider = meldetroProfileDivider;
    this.llSupport = llSupport;
    this.llAbout = llAbout;
    this.ivDocumentsBadge = ivDocumentsBadge;
    this.llShare = llShare;
    this.llPrivacy = llPrivacy;
    this.llAppRate = llAppRate;
    this.ratingBar = ratingBar;
    this.ratingBarShadow = ratingBarShadow;
    this.llBanners = llBanners;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means no layout params come from a container, and the view is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the menu's own root, which bind
    // casts to LinearLayout; attachment happens separately below.
    View root = inflater.inflate(R.layout.profile_menu, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileMenuBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups share this block. Because id is set just before each search, the message
    // after the block names the first missing view, and the views listed after it are never
    // searched.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.fllMeldetroProfile;
      FrameLayout fllMeldetroProfile = ViewBindings.findChildViewById(rootView, id);
      if (fllMeldetroProfile == null) {
        break missingId;
      }

      id = R.id.meldetroProfileDivider;
      // Typed as plain View, so the divider can be any view class in the layout; only its presence
      // is checked.
      View meldetroProfileDivider = ViewBindings.findChildViewById(rootView, id);
      if (meldetroProfileDivider == null) {
        break missingId;
      }

      id = R.id.llSupport;
      LinearLayout llSupport = ViewBindings.findChildViewById(rootView, id);
      if (llSupport == null) {
        break missingId;
      }

      id = R.id.llAbout;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ivDocumentsBadge;
      ImageView ivDocumentsBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivDocumentsBadge == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.llPrivacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.llAppRate;
      LinearLayout llAppRate = ViewBindings.findChildViewById(rootView, id);
      if (llAppRate == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      // Visibility does not matter here: a hidden rating bar is still found, but one removed from
      // the layout makes the whole bind fail.
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingBarShadow;
      View ratingBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarShadow == null) {
        break missingId;
      }

      id = R.id.llBanners;
      LinearLayout llBanners = ViewBindings.findChildViewById(rootView, id);
      if (llBanners == null) {
        break missingId;
      }

      // Throws ClassCastException if the profile_menu root is not a LinearLayout.
      return new ProfileMenuBinding((LinearLayout) rootView, toolbar, tvUserName, fllMeldetroProfile, meldetroProfileDivider, llSupport, llAbout, ivDocumentsBadge, llShare, llPrivacy, llAppRate, ratingBar, ratingBarShadow, llBanners);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
