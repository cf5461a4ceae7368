/*
 * Binds the activity_lock layout to typed, final view references so callers can reach each view
 * without doing their own id lookups. Control enters through either inflate overload, which builds
 * the view tree and hands its root to bind, or through bind directly when the tree already exists.
 * bind resolves every id against the root and only then calls the private constructor, so a
 * binding object exists only when all thirty-seven child views were found. A missing view ends
 * bind with a NullPointerException naming the id, never with a half-filled binding.
 */
package com.evraria.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.evraria.module_main.R;

/**
 * Holds the root and one public final field per required child view; all are assigned once in the
 * private constructor and never reassigned, so a field read at any later time still points at the
 * view bind found.
 */
public final class ActivityLockBinding implements ViewBinding {
  /**
   * rootView is private and exposed through getRoot, which narrows the return type to
   * RelativeLayout; bind casts the passed view to this type, so the layout's top element has to be
   * a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field name is its layout id with the underscores removed and the next letter capitalised,
   * so card01Password is matched to card_01_password; renaming an id in the layout changes which
   * field it maps to.
   */
  @NonNull
  public final CardView card01Password;

  @NonNull
  public final CardView card02Qingkong;

  @NonNull
  public final CardView card03Shiduan;

  @NonNull
  public final ImageView ivKaiguan;

  @NonNull
  public final ImageView ivShiduanKaiguan;

  /**
   * The six ivYuan fields are looked up one by one by ids iv_yuan_01 to iv_yuan_06 and kept as
   * separate fields, not an array, so code that walks them in order must index them itself.
   */
  @NonNull
  public final ImageView ivYuan01;

  @NonNull
  public final ImageView ivYuan02;

  @NonNull
  public final ImageView ivYuan03;

  @NonNull
  public final ImageView ivYuan04;

  @NonNull
  public final ImageView ivYuan05;

  @NonNull
  public final ImageView ivYuan06;

  /**
   * llPageMain, llPageShiduan and rlPagePassword are all required together; bind skips none of
   * them, so the layout must contain all three at the same time.
   */
  @NonNull
  public final LinearLayout llPageMain;

  @NonNull
  public final LinearLayout llPageShiduan;

  @NonNull
  public final LinearLayout llShiduanPanel;

  @NonNull
  public final RelativeLayout rlKaiguan;

  /**
   * rlKeyBackspace and rlKeyNum0 to rlKeyNum9 are typed as RelativeLayout; if the layout changes
   * the element type behind one of these ids, the assignment in bind fails with a
   * ClassCastException because findChildViewById returns whatever view it finds under the
   * requested type.
   */
  @NonNull
  public final RelativeLayout rlKeyBackspace;

  @NonNull
  public final RelativeLayout rlKeyNum0;

  @NonNull
  public final RelativeLayout rlKeyNum1;

  @NonNull
  public final RelativeLayout rlKeyNum2;

  @NonNull
  public final RelativeLayout rlKeyNum3;

  @NonNull
  public final RelativeLayout rlKeyNum4;

  @NonNull
  public final RelativeLayout rlKeyNum5;

  @NonNull
  public final RelativeLayout rlKeyNum6;

  @NonNull
  public final RelativeLayout rlKeyNum7;

  @NonNull
  public final RelativeLayout rlKeyNum8;

  @NonNull
  public final RelativeLayout rlKeyNum9;

  @NonNull
  public final RelativeLayout rlPagePassword;

  @NonNull
  public final RelativeLayout rlShiduanKaiguan;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvShiduanMsg;

  @NonNull
  public final TextView tvWeekdayEnd;

  @NonNull
  public final TextView tvWeekdayStart;

  @NonNull
  public final TextView tvWeekendEnd;

  @NonNull
  public final TextView tvWeekendStart;

  /**
   * The three TitleBar fields use the com.hjq.bar library type, so the layout must declare that
   * same class for these ids or bind fails on the cast.
   */
  @NonNull
  public final TitleBar viewTitlebarMain;

  @NonNull
  public final TitleBar viewTitlebarPassword;

  @NonNull
  public final TitleBar viewTitlebarShiduan;

  /**
   * Stores the root and every view exactly as bind passes them, with no checks of its own; the
   * non-null guarantee on the fields rests on bind having rejected any missing view first.
   */
  private ActivityLockBinding(@NonNull RelativeLayout rootView, @NonNull CardView card01Password,
      @NonNull CardView card02Qingkong, @NonNull CardView card03Shiduan,
      @NonNull ImageView ivKaiguan, @NonNull ImageView ivShiduanKaiguan,
      @NonNull ImageView ivYuan01, @NonNull ImageView ivYuan02, @NonNull ImageView ivYuan03,
      @NonNull ImageView ivYuan04, @NonNull ImageView ivYuan05, @NonNull ImageView ivYuan06,
      @NonNull LinearLayout llPageMain, @NonNull LinearLayout llPageShiduan,
      @NonNull LinearLayout llShiduanPanel, @NonNull RelativeLayout rlKaiguan,
      @NonNull RelativeLayout rlKeyBackspace, @NonNull RelativeLayout rlKeyNum0,
      @NonNull RelativeLayout rlKeyNum1, @NonNull RelativeLayout rlKeyNum2,
      @NonNull RelativeLayout rlKeyNum3, @NonNull RelativeLayout rlKeyNum4,
      @NonNull RelativeLayout rlKeyNum5, @NonNull RelativeLayout rlKeyNum6,
      @NonNull RelativeLayout rlKeyNum7, @NonNull RelativeLayout rlKeyNum8,
      @NonNull RelativeLayout rlKeyNum9, @NonNull RelativeLayout rlPagePassword,
      @NonNull RelativeLayout rlShiduanKaiguan, @NonNull TextView tvMessage,
      @NonNull TextView tvShiduanMsg, @NonNull TextView tvWeekdayEnd,
      @NonNull TextView tvWeekdayStart, @NonNull TextView tvWeekendEnd,
      @NonNull TextView tvWeekendStart, @NonNull TitleBar viewTitlebarMain,
      @NonNull TitleBar viewTitlebarPassword, @NonNull TitleBar viewTitlebarShiduan) {
    this.rootView = rootView;
    this.card01Password = card01Password;
    this.card02Qingkong = card02Qingkong;
    this.card03Shiduan = card03Shiduan;
    this.ivKaiguan = ivKaiguan;
    this.ivShiduanKaiguan = ivShiduanKaiguan;
    this.ivYuan01 = ivYuan01;
    this.ivYuan02 = ivYuan02;
    this.ivYuan03 = ivYuan03;
    this.ivYuan04 = ivYuan04;
    this.ivYuan05 = ivYuan05;
    this.ivYuan06 = ivYuan06;
    this.llPageMain = llPageMain;
    this.llPageShiduan = llPageShiduan;
    this.llShiduanPanel = llShiduanPanel;
    this.rlKaiguan = rlKaiguan;
    this.rlKeyBackspace = rlKeyBackspace;
    this.rlKeyNum0 = rlKeyNum0;
    this.rlKeyNum1 = rlKeyNum1;
    this.rlKeyNum2 = rlKeyNum2;
    this.rlKeyNum3 = rlKeyNum3;
    this.rlKeyNum4 = rlKeyNum4;
    this.rlKeyNum5 = rlKeyNum5;
    this.rlKeyNum6 = rlKeyNum6;
    this.rlKeyNum7 = rlKeyNum7;
    this.rlKeyNum8 = rlKeyNum8;
    this.rlKeyNum9 = rlKeyNum9;
    this.rlPagePassword = rlPagePassword;
    this.rlShiduanKaiguan = rlShiduanKaiguan;
    this.tvMessage = tvMessage;
    this.tvShiduanMsg = tvShiduanMsg;
    this.tvWeekdayEnd = tvWeekdayEnd;
    this.tvWeekdayStart = tvWeekdayStart;
    this.tvWeekendEnd = tvWeekendEnd;
    this.tvWeekendStart = tvWeekendStart;
    this.viewTitlebarMain = viewTitlebarMain;
    this.viewTitlebarPassword = viewTitlebarPassword;
    this.viewTitlebarShiduan = viewTitlebarShiduan;
  }

  /**
   * Returns the same root object on every call, the view that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and the result is attached nowhere.
   */
  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout parameters from it; attachToRoot is always
    // false here, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_lock, parent, false);
    // Attaching happens before bind, so if bind then throws, root has already been added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups start from root, not from parent, so views elsewhere in parent can never satisfy
    // them.
    return bind(root);
  }

  /**
   * Accepts any existing tree whose root is a RelativeLayout holding every required id, such as
   * one inflated elsewhere.
   */
  @NonNull
  public static ActivityLockBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // The labeled block lets each failed check leave with break and fall through to the throw
    // below, while success returns from inside it; id always holds the last id tried, which is
    // then the one that failed.
    missingId: {
      // Ids are tried in field order, so with several views absent only the earliest is reported;
      // if both card_02_qingkong and tv_message are missing, the message names card_02_qingkong.
      id = R.id.card_01_password;
      CardView card01Password = ViewBindings.findChildViewById(rootView, id);
      if (card01Password == null) {
        break missingId;
      }

      id = R.id.card_02_qingkong;
      CardView card02Qingkong = ViewBindings.findChildViewById(rootView, id);
      if (card02Qingkong == null) {
        break missingId;
      }

      id = R.id.card_03_shiduan;
      CardView card03Shiduan = ViewBindings.findChildViewById(rootView, id);
      if (card03Shiduan == null) {
        break missingId;
      }

      id = R.id.iv_kaiguan;
      ImageView ivKaiguan = ViewBindings.findChildViewById(rootView, id);
      if (ivKaiguan == null) {
        break missingId;
      }

      id = R.id.iv_shiduan_kaiguan;
      ImageView ivShiduanKaiguan = ViewBindings.findChildViewById(rootView, id);
      if (ivShiduanKaiguan == null) {
        break missingId;
      }

      id = R.id.iv_yuan_01;
      ImageView ivYuan01 = ViewBindings.findChildViewById(rootView, id);
      if (ivYuan01 == null) {
        break missingId;
      }

      id = R.id.iv_yuan_02;
      ImageView ivYuan02 = ViewBindings.findChildViewById(rootView, id);
      if (ivYuan02 == null) {
        break missingId;
      }

      id = R.id.iv_yuan_03;
      ImageView ivYuan03 = ViewBindings.findChildViewById(rootView, id);
      if (ivYuan03 == null) {
        break missingId;
      }

      id = R.id.iv_yuan_04;
      ImageView ivYuan04 = ViewBindings.findChildViewById(rootView, id);
      if (ivYuan04 == null) {
        break missingId;
      }

      id = R.id.iv_yuan_05;
      ImageView ivYuan05 = ViewBindings.findChildViewById(rootView, id);
      if (ivYuan05 == null) {
        break missingId;
      }

      id = R.id.iv_yuan_06;
      ImageView ivYuan06 = ViewBindings.findChildViewById(rootView, id);
      if (ivYuan06 == null) {
        break missingId;
      }

      id = R.id.ll_page_main;
      LinearLayout llPageMain = ViewBindings.findChildViewById(rootView, id);
      if (llPageMain == null) {
        break missingId;
      }

      id = R.id.ll_page_shiduan;
      LinearLayout llPageShiduan = ViewBindings.findChildViewById(rootView, id);
      if (llPageShiduan == null) {
        break missingId;
      }

      id = R.id.ll_shiduan_panel;
      LinearLayout llShiduanPanel = ViewBindings.findChildViewById(rootView, id);
      if (llShiduanPanel == null) {
        break missingId;
      }

      id = R.id.rl_kaiguan;
      RelativeLayout rlKaiguan = ViewBindings.findChildViewById(rootView, id);
      if (rlKaiguan == null) {
        break missingId;
      }

      id = R.id.rl_key_backspace;
      RelativeLayout rlKeyBackspace = ViewBindings.findChildViewById(rootView, id);
      if (rlKeyBackspace == null) {
        break missingId;
      }

      // The ten rlKeyNum ids are checked one by one rather than in a loop because each result goes
      // into its own local and its own constructor argument.
      id = R.id.rl_key_num_0;
      RelativeLayout rlKeyNum0 = ViewBindings.findChildViewById(rootView, id);
      if (rlKeyNum0 == null) {
        break missingId;
      }

      id = R.id.rl_key_num_1;
      RelativeLayout rlKeyNum1 = ViewBindings.findChildViewById(rootView, id);
      if (rlKeyNum1 == null) {
        break missingId;
      }

      id = R.id.rl_key_num_2;
      RelativeLayout rlKeyNum2 = ViewBindings.findChildViewById(rootView, id);
      if (rlKeyNum2 == null) {
        break missingId;
      }

      id = R.id.rl_key_num_3;
      RelativeLayout rlKeyNum3 = ViewBindings.findChildViewById(rootView, id);
      if (rlKeyNum3 == null) {
        break missingId;
      }

      id = R.id.rl_key_num_4;
      RelativeLayout rlKeyNum4 = ViewBindings.findChildViewById(rootView, id);
      if (rlKeyNum4 == null) {
        break missingId;
      }

      id = R.id.rl_key_num_5;
      RelativeLayout rlKeyNum5 = ViewBindings.findChildViewById(rootView, id);
      if (rlKeyNum5 == null) {
        break missingId;
      }

      id = R.id.rl_key_num_6;
      RelativeLayout rlKeyNum6 = ViewBindings.findChildViewById(rootView, id);
      if (rlKeyNum6 == null) {
        break missingId;
      }

      id = R.id.rl_key_num_7;
      RelativeLayout rlKeyNum7 = ViewBindings.findChildViewById(rootView, id);
      if (rlKeyNum7 == null) {
        break missingId;
      }

      id = R.id.rl_key_num_8;
      RelativeLayout rlKeyNum8 = ViewBindings.findChildViewById(rootView, id);
      if (rlKeyNum8 == null) {
        break missingId;
      }

      id = R.id.rl_key_num_9;
      RelativeLayout rlKeyNum9 = ViewBindings.findChildViewById(rootView, id);
      if (rlKeyNum9 == null) {
        break missingId;
      }

      id = R.id.rl_page_password;
      RelativeLayout rlPagePassword = ViewBindings.findChildViewById(rootView, id);
      if (rlPagePassword == null) {
        break missingId;
      }

      id = R.id.rl_shiduan_kaiguan;
      RelativeLayout rlShiduanKaiguan = ViewBindings.findChildViewById(rootView, id);
      if (rlShiduanKaiguan == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_shiduan_msg;
      TextView tvShiduanMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvShiduanMsg == null) {
        break missingId;
      }

      id = R.id.tv_weekday_end;
      TextView tvWeekdayEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekdayEnd == null) {
        break missingId;
      }

      id = R.id.tv_weekday_start;
      TextView tvWeekdayStart = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekdayStart == null) {
        break missingId;
      }

      id = R.id.tv_weekend_end;
      TextView tvWeekendEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekendEnd == null) {
        break missingId;
      }

      id = R.id.tv_weekend_start;
      TextView tvWeekendStart = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekendStart == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all thirty-seven lookups gave a
      // non-null view.
      id = R.id.view_titlebar_main;
      TitleBar viewTitlebarMain = ViewBindings.findChildViewById(rootView, id);
      if (viewTitlebarMain == null) {
        break missingId;
      }

      id = R.id.view_titlebar_password;
      TitleBar viewTitlebarPassword = ViewBindings.findChildViewById(rootView, id);
      if (viewTitlebarPassword == null) {
        break missingId;
      }

      id = R.id.view_titlebar_shiduan;
      TitleBar viewTitlebarShiduan = ViewBindings.findChildViewById(rootView, id);
      if (viewTitlebarShiduan == null) {
        break missingId;
      }

      // The root cast happens only after every child was found, so a layout with the right ids but
      // a different root type fails here with a ClassCastException instead of the
      // NullPointerException below.
      return new ActivityLockBinding((RelativeLayout) rootView, card01Password, card02Qingkong,
          card03Shiduan, ivKaiguan, ivShiduanKaiguan, ivYuan01, ivYuan02, ivYuan03, ivYuan04,
          ivYuan05, ivYuan06, llPageMain, llPageShiduan, llShiduanPanel, rlKaiguan,
          rlKeyBackspace, rlKeyNum0, rlKeyNum1, rlKeyNum2, rlKeyNum3, rlKeyNum4, rlKeyNum5,
          rlKeyNum6, rlKeyNum7, rlKeyNum8, rlKeyNum9, rlPagePassword, rlShiduanKaiguan, tvMessage,
          tvShiduanMsg, tvWeekdayEnd, tvWeekdayStart, tvWeekendEnd, tvWeekendStart, viewTitlebarMain,
          viewTitlebarPassword, viewTitlebarShiduan);
    }
    // getResourceName turns the numeric id into its full resource name of the form package:id/name
    // so the message is readable; this call itself throws Resources.NotFoundException if
    // rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // overloads, which pass its result straight through.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
