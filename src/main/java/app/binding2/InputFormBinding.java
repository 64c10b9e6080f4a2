/*
 * Binds the email_input_form layout, a FrameLayout root, to six typed children including a Button,
 * a TextInputEditText with its TextInputLayout, a LinearLayout, an ImageView and a ProgressBar.
 * bind builds the instance in one constructor call whose arguments each go through require, which
 * does the lookup and throws naming the id when it is missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.syredex.android.R;

public final class InputFormBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final Button actionButton;

  public final TextInputEditText etEmail;

  public final LinearLayout groupContent;

  public final ImageView iconView;

  public final ProgressBar progressBar;

  public final TextInputLayout tilEmail;

  private InputFormBinding(FrameLayout rootView, Button actionButton, TextInputEditText etEmail,
      LinearLayout groupContent, ImageView iconView, ProgressBar progressBar,
      TextInputLayout tilEmail) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.etEmail = etEmail;
    this.groupContent = groupContent;
    this.iconView = iconView;
    this.progressBar = progressBar;
    this.tilEmail = tilEmail;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static InputFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, is returned; attaching then
    // happens only when attachToParent is true, and parent must be non-null for it.
    View root = inflater.inflate(R.layout.email_input_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InputFormBinding bind(View rootView) {
    // Java evaluates arguments left to right, so the FrameLayout cast runs before any lookup, and
    // the first missing id in argument order, starting with actionButton, is the one reported.
    return new InputFormBinding((FrameLayout) rootView,
        InputFormBinding.<Button>require(rootView, R.id.actionButton),
        InputFormBinding.<TextInputEditText>require(rootView, R.id.etEmail),
        InputFormBinding.<LinearLayout>require(rootView, R.id.groupContent),
        InputFormBinding.<ImageView>require(rootView, R.id.iconView),
        InputFormBinding.<ProgressBar>require(rootView, R.id.progressBar),
        InputFormBinding.<TextInputLayout>require(rootView, R.id.tilEmail));
  }

  /**
   * T comes from the explicit type witness at each call, and a null lookup result becomes a
   * NullPointerException carrying the resource name of id.
   */
  private static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
