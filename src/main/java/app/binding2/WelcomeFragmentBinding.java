/*
 * Gives typed access to the welcome_fragment layout: a LinearLayout root with next and skip
 * controls, a page indicator, an arrow image, a tvNextButton text, title and subtitle texts, and a
 * ViewPager2 for content. Only the three-argument inflate exists. bind checks the eight ids in
 * alphabetical order of their resource names and builds the holder only when all are present.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.syredex.android.R;
import ru.syredex.android.common.ui.widget.PageIndicatorView;

public final class WelcomeFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * btnNext is a LinearLayout and btnSkip is a TextView, not Buttons, so click listeners and
   * styling go on these views as they are.
   */
  public final LinearLayout btnNext;

  public final TextView btnSkip;

  /**
   * The indicator is the app's own PageIndicatorView widget. Nothing here connects it to
   * vpContent, so keeping it in step with the pager is up to the caller.
   */
  public final PageIndicatorView indicator;

  public final ImageView ivArrow;

  public final TextView tvNextButton;

  public final TextView tvSubtitle;

  public final TextView tvTitle;

  public final ViewPager2 vpContent;

  private WelcomeFragmentBinding(LinearLayout rootView, LinearLayout btnNext, TextView btnSkip, PageIndicatorView indicator, ImageView ivArrow, TextView tvNextButton, TextView tvSubtitle, TextView tvTitle, ViewPager2 vpContent) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.indicator = indicator;
    this.ivArrow = ivArrow;
    this.tvNextButton = tvNextButton;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vpContent = vpContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WelcomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the inflated root for bind; parent, when given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.welcome_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WelcomeFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_next;
      LinearLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.indicator;
      PageIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_next_button;
      TextView tvNextButton = ViewBindings.findChildViewById(rootView, id);
      if (tvNextButton == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_content;
      // The view under this id must be a ViewPager2; a different view fails the assignment with
      // ClassCastException.
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      return new WelcomeFragmentBinding((LinearLayout) rootView, btnNext, btnSkip, indicator, ivArrow, tvNextButton, tvSubtitle, tvTitle, vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
