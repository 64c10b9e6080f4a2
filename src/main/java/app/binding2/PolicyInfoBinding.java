/*
 * Gives typed access to the policy_info form: a toolbar, three text input layouts, a status group,
 * a photo list and three action buttons. inflate produces the view tree, and bind resolves every
 * child by ID in declaration order. The binding is built only once all nine are found, so no field
 * of a returned instance is null. A missing child aborts the block, and bind throws a
 * NullPointerException naming that child's resource, for example a name ending in id/tilEndDate
 * when only the end-date field is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import ru.syredex.android.R;

public final class PolicyInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final TextInputLayout tilSeries;

  public final TextInputLayout tilNumber;

  public final TextInputLayout tilEndDate;

  public final LinearLayout groupStatus;

  public final RecyclerView rvPhotos;

  public final Button btnScan;

  public final Button btnSave;

  public final Button btnDelete;

  private PolicyInfoBinding(LinearLayout rootView, Toolbar toolbar, TextInputLayout tilSeries, TextInputLayout tilNumber, TextInputLayout tilEndDate, LinearLayout groupStatus, RecyclerView rvPhotos, Button btnScan, Button btnSave, Button btnDelete) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tilSeries = tilSeries;
    this.tilNumber = tilNumber;
    this.tilEndDate = tilEndDate;
    this.groupStatus = groupStatus;
    this.rvPhotos = rvPhotos;
    this.btnScan = btnScan;
    this.btnSave = btnSave;
    this.btnDelete = btnDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PolicyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PolicyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true, because the view is added
    // by addView below. bind needs the inflated root itself, not the parent that inflate would
    // return on attachment.
    View root = inflater.inflate(R.layout.policy_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolicyInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so the code after the block reports the first missing
    // view, and the lookups after it are skipped.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tilSeries;
      TextInputLayout tilSeries = ViewBindings.findChildViewById(rootView, id);
      if (tilSeries == null) {
        break missingId;
      }

      id = R.id.tilNumber;
      TextInputLayout tilNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilNumber == null) {
        break missingId;
      }

      id = R.id.tilEndDate;
      TextInputLayout tilEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tilEndDate == null) {
        break missingId;
      }

      id = R.id.groupStatus;
      LinearLayout groupStatus = ViewBindings.findChildViewById(rootView, id);
      if (groupStatus == null) {
        break missingId;
      }

      id = R.id.rvPhotos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.btnScan;
      Button btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new PolicyInfoBinding((LinearLayout) rootView, toolbar, tilSeries, tilNumber, tilEndDate, groupStatus, rvPhotos, btnScan, btnSave, btnDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
