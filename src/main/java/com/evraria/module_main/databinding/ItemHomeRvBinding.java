/*
 * View binding for one file-list row. inflate builds the layout detached and attaches it to parent
 * only when asked. bind then looks up each required child in a fixed order and returns a holder
 * only when all six are found. The first child that is missing ends the lookup with a
 * NullPointerException naming its id.
 */
package com.evraria.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evraria.module_main.R;

/**
 * Holds the views of R.layout.item_home_rv, one row of a file list. It is built only through bind,
 * so none of them is null.
 */
public final class ItemHomeRvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * In the tests, this shows a folder's entry count (2项 for two entries) and is INVISIBLE on file
   * rows.
   */
  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileType;

  /**
   * The tests expect digits laid out as a four-digit year, month and day, then hours, minutes and
   * seconds.
   */
  @NonNull
  public final TextView tvTime;

  private ItemHomeRvBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
      @NonNull ImageView ivImage, @NonNull ImageView setting, @NonNull TextView tvFileName,
      @NonNull TextView tvFileType, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.count = count;
    this.ivImage = ivImage;
    this.setting = setting;
    this.tvFileName = tvFileName;
    this.tvFileType = tvFileType;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRvBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so on a break it names exactly the view that failed.
    // For example, if tvFileName is absent, then count, ivImage and setting were found and the
    // message names tvFileName.
    int id;
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvFileType;
      TextView tvFileType = ViewBindings.findChildViewById(rootView, id);
      if (tvFileType == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root, as in ItemEmunBinding.
      return new ItemHomeRvBinding((LinearLayout) rootView, count, ivImage, setting, tvFileName,
          tvFileType, tvTime);
    }
    // Only the first missing view is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
