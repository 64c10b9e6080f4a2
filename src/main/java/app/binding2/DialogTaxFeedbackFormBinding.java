/*
 * Binds the dialog_tax_feedback_form layout: a message EditText, send and close Buttons, an error
 * TextView and a ProgressBar under a LinearLayout root. The one-argument inflate forwards to the
 * three-argument one with no parent; that form inflates the layout and calls bind. bind resolves
 * the five children in order and either builds the holder or throws, naming the first missing id.
 * The class only holds references; it sets no text, visibility or listeners.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class DialogTaxFeedbackFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button sendButton;

  private DialogTaxFeedbackFormBinding(@NonNull LinearLayout rootView, @NonNull Button closeButton, @NonNull TextView errorText, @NonNull EditText messageInput, @NonNull ProgressBar progress, @NonNull Button sendButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.errorText = errorText;
    this.messageInput = messageInput;
    this.progress = progress;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaxFeedbackFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaxFeedbackFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tax_feedback_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaxFeedbackFormBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in this order: closeButton, errorText, messageInput, progress, sendButton.
    // If errorText and progress are both absent, the block exits at errorText and the message
    // names only that id.
    missingId: {
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.messageInput;
      EditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast requires the layout's top view
      // to be a LinearLayout.
      return new DialogTaxFeedbackFormBinding((LinearLayout) rootView, closeButton, errorText, messageInput, progress, sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
