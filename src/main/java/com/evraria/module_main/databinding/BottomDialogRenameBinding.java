/*
 * Binds the bottom_dialog_rename layout to three LinearLayout fields, fileDel, fileName and
 * fileYs, under a LinearLayout root. inflate creates the tree and passes its root to bind, and
 * bind can also be called on an existing tree. bind checks the ids in the order fileDel, fileName,
 * fileYs and throws a NullPointerException naming the first absent one, so a binding is only ever
 * built with all three views.
 */
package com.evraria.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evraria.module_main.R;

public final class BottomDialogRenameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fileDel;

  @NonNull
  public final LinearLayout fileName;

  @NonNull
  public final LinearLayout fileYs;

  /**
   * Assigns the fields once with no checks of its own; bind calls it only after every lookup
   * returned a view.
   */
  private BottomDialogRenameBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fileDel,
      @NonNull LinearLayout fileName, @NonNull LinearLayout fileYs) {
    this.rootView = rootView;
    this.fileDel = fileDel;
    this.fileName = fileName;
    this.fileYs = fileYs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_dialog_rename, parent, false);
    // Attaching is done here rather than by the inflater, and before bind runs; a true
    // attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogRenameBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.fileDel;
      LinearLayout fileDel = ViewBindings.findChildViewById(rootView, id);
      if (fileDel == null) {
        break missingId;
      }

      id = R.id.fileName;
      LinearLayout fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.fileYs;
      LinearLayout fileYs = ViewBindings.findChildViewById(rootView, id);
      if (fileYs == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException even
      // when all three ids were found.
      return new BottomDialogRenameBinding((LinearLayout) rootView, fileDel, fileName, fileYs);
    }
    // id still holds the id that failed, and getResourceName turns it into its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
