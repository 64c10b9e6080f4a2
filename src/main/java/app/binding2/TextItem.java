/*
 * Gives typed access to the views of the text_item layout. Its FrameLayout root holds a close
 * icon, rate, like and dislike groups with their buttons, a reaction image and texts, a message
 * form, a progress group, and a request-status group with its own image, texts and action button.
 * Both inflate overloads create the layout and pass its root to bind. bind looks up all twenty-one
 * required child views by id in a fixed order and builds the holder only when every lookup
 * succeeds. The first id that is not found is reported by resource name in a NullPointerException,
 * so a layout that drops one of these ids fails at binding time.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import ru.syredex.android.R;

public final class TextItem implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as FrameLayout because bind casts the
   * root to that class before building the holder.
   */
  private final FrameLayout rootView;

  public final ImageView ivClose;

  /**
   * The group fields are typed only as View, so callers can change their visibility directly but
   * must cast them to use anything a specific container offers.
   */
  public final View groupRate;

  public final Button btnRate;

  public final Button btnNotNow;

  public final View groupLike;

  public final Button btnContactSupport;

  public final Button btnLater;

  public final View groupDislike;

  public final ImageView ivReaction;

  public final TextView tvReactionTitle;

  public final TextView tvReactionMessage;

  public final View groupForm;

  public final TextInputLayout tilMessage;

  public final EditText etMessage;

  public final Button btnSend;

  public final View groupProgress;

  public final View groupRequestStatus;

  public final ImageView ivStatus;

  public final TextView tvStatusTitle;

  public final TextView tvStatusMessage;

  public final Button btnAction;

  /**
   * Private so that instances come only from bind, which passes a view for every argument after
   * checking that no lookup returned null.
   */
  private TextItem(FrameLayout rootView, ImageView ivClose, View groupRate, Button btnRate, Button btnNotNow, View groupLike, Button btnContactSupport, Button btnLater, View groupDislike, ImageView ivReaction, TextView tvReactionTitle, TextView tvReactionMessage, View groupForm, TextInputLayout tilMessage, EditText etMessage, Button btnSend, View groupProgress, View groupRequestStatus, ImageView ivStatus, TextView tvStatusTitle, TextView tvStatusMessage, Button btnAction) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.groupRate = groupRate;
    this.btnRate = btnRate;
    this.btnNotNow = btnNotNow;
    this.groupLike = groupLike;
    this.btnContactSupport = btnContactSupport;
    this.btnLater = btnLater;
    this.groupDislike = groupDislike;
    this.ivReaction = ivReaction;
    this.tvReactionTitle = tvReactionTitle;
    this.tvReactionMessage = tvReactionMessage;
    this.groupForm = groupForm;
    this.tilMessage = tilMessage;
    this.etMessage = etMessage;
    this.btnSend = btnSend;
    this.groupProgress = groupProgress;
    this.groupRequestStatus = groupRequestStatus;
    this.ivStatus = ivStatus;
    this.tvStatusTitle = tvStatusTitle;
    this.tvStatusMessage = tvStatusMessage;
    this.btnAction = btnAction;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static TextItem inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TextItem inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated root itself rather than
    // parent. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.text_item, parent, false);
    if (attachToParent) {
      // Attaching is a separate step, so a caller passing attachToParent true must also pass a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called on a root inflated elsewhere, as long as it is a FrameLayout that contains
   * every required id.
   */
  public static TextItem bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, leaving id holding
    // the id that was not found.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.groupRate;
      View groupRate = ViewBindings.findChildViewById(rootView, id);
      if (groupRate == null) {
        break missingId;
      }

      id = R.id.btnRate;
      Button btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.btnNotNow;
      Button btnNotNow = ViewBindings.findChildViewById(rootView, id);
      if (btnNotNow == null) {
        break missingId;
      }

      id = R.id.groupLike;
      View groupLike = ViewBindings.findChildViewById(rootView, id);
      if (groupLike == null) {
        break missingId;
      }

      id = R.id.btnContactSupport;
      Button btnContactSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnContactSupport == null) {
        break missingId;
      }

      id = R.id.btnLater;
      Button btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.groupDislike;
      View groupDislike = ViewBindings.findChildViewById(rootView, id);
      if (groupDislike == null) {
        break missingId;
      }

      id = R.id.ivReaction;
      ImageView ivReaction = ViewBindings.findChildViewById(rootView, id);
      if (ivReaction == null) {
        break missingId;
      }

      id = R.id.tvReactionTitle;
      TextView tvReactionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReactionTitle == null) {
        break missingId;
      }

      id = R.id.tvReactionMessage;
      TextView tvReactionMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvReactionMessage == null) {
        break missingId;
      }

      id = R.id.groupForm;
      View groupForm = ViewBindings.findChildViewById(rootView, id);
      if (groupForm == null) {
        break missingId;
      }

      id = R.id.tilMessage;
      // The text input layout and the edit text are each looked up from the root, not one inside
      // the other, so both ids must exist somewhere under it.
      TextInputLayout tilMessage = ViewBindings.findChildViewById(rootView, id);
      if (tilMessage == null) {
        break missingId;
      }

      id = R.id.etMessage;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.groupProgress;
      View groupProgress = ViewBindings.findChildViewById(rootView, id);
      if (groupProgress == null) {
        break missingId;
      }

      id = R.id.groupRequestStatus;
      View groupRequestStatus = ViewBindings.findChildViewById(rootView, id);
      if (groupRequestStatus == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusTitle;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      id = R.id.tvStatusMessage;
      TextView tvStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusMessage == null) {
        break missingId;
      }

      id = R.id.btnAction;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a FrameLayout fails
      // here with ClassCastException instead of the missing-view error.
      return new TextItem((FrameLayout) rootView, ivClose, groupRate, btnRate, btnNotNow, groupLike, btnContactSupport, btnLater, groupDislike, ivReaction, tvReactionTitle, tvReactionMessage, groupForm, tilMessage, etMessage, btnSend, groupProgress, groupRequestStatus, ivStatus, tvStatusTitle, tvStatusMessage, btnAction);
    }
    // Reached only through a break. For example, if every view up to etMessage is found but
    // btnSend is not, id still equals R.id.btnSend and the message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
