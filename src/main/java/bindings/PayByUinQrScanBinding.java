/*
 * Holds typed references to the pay_by_uin_qr_scan layout: a camera preview, a flash icon, two
 * buttons and a constraint group under a ConstraintLayout root. inflate builds the layout and
 * passes it to bind, which looks up the five children by id in that order. The first one not found
 * ends the search with an exception naming its id, so a returned binding has every field set.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class PayByUinQrScanBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final PreviewView previewView;

  public final ImageView ivFlash;

  public final Button primaryButton;

  public final Button secondaryButton;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn view; setting its visibility changes
   * the visibility of the views it references.
   */
  public final Group groupPermissions;

  private PayByUinQrScanBinding(ConstraintLayout rootView, PreviewView previewView,
      ImageView ivFlash, Button primaryButton, Button secondaryButton, Group groupPermissions) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.ivFlash = ivFlash;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.groupPermissions = groupPermissions;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PayByUinQrScanBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false so the root is the returned view; attaching then calls addView,
    // so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.pay_by_uin_qr_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PayByUinQrScanBinding bind(View rootView) {
    int id;
    // Each lookup writes id first, so after a break id names the missing view.
    missingId: {
      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.group_permissions;
      Group groupPermissions = ViewBindings.findChildViewById(rootView, id);
      if (groupPermissions == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast requires a ConstraintLayout root.
      return new PayByUinQrScanBinding((ConstraintLayout) rootView, previewView, ivFlash,
          primaryButton, secondaryButton, groupPermissions);
    }
    // The resource name makes the message identify the missing view instead of showing a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
