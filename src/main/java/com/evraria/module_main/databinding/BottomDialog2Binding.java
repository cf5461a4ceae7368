/*
 * Binds the bottom_dialog2 layout to three LinearLayout fields, deleteLl22, ll22 and namell22,
 * under a LinearLayout root. Both inflate overloads end in bind, which looks up the three ids in
 * field order and builds the binding only once all are present. A missing id ends bind with a
 * NullPointerException whose message carries the resource name.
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

public final class BottomDialog2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout deleteLl22;

  @NonNull
  public final LinearLayout ll22;

  @NonNull
  public final LinearLayout namell22;

  /**
   * Stores the views as given without checks; bind has already made sure none of them is null
   * before calling.
   */
  private BottomDialog2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout deleteLl22,
      @NonNull LinearLayout ll22, @NonNull LinearLayout namell22) {
    this.rootView = rootView;
    this.deleteLl22 = deleteLl22;
    this.ll22 = ll22;
    this.namell22 = namell22;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialog2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout parameters only, with attachToRoot false; addView below attaches
    // when asked and then needs a non-null parent, and it runs before bind, so a later failure in
    // bind leaves the root attached.
    View root = inflater.inflate(R.layout.bottom_dialog2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialog2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.deleteLl22;
      LinearLayout deleteLl22 = ViewBindings.findChildViewById(rootView, id);
      if (deleteLl22 == null) {
        break missingId;
      }

      // If both ll22 and namell22 are missing, only ll22 is reported, because the checks stop at
      // the first failure.
      id = R.id.ll22;
      LinearLayout ll22 = ViewBindings.findChildViewById(rootView, id);
      if (ll22 == null) {
        break missingId;
      }

      id = R.id.namell22;
      LinearLayout namell22 = ViewBindings.findChildViewById(rootView, id);
      if (namell22 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all three
      // children were found.
      return new BottomDialog2Binding((LinearLayout) rootView, deleteLl22, ll22, namell22);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
