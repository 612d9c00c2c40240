/*
 * Binds the activity_mine layout to twenty-three typed views under a ConstraintLayout root. These
 * are RelativeLayout rows, TextViews for text such as login state, version and expiry time,
 * several ImageViews, a nested ConstraintLayout and a ShapeableImageView. Both inflate overloads
 * end in bind, which resolves the ids in a fixed order. bind builds the binding only when all of
 * them are present and otherwise throws a NullPointerException naming the first id it could not
 * find. The private constructor only copies references, so each field is the view found by the
 * lookup with the matching name.
 */
package com.rallalio.childrenlock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.rallalio.childrenlock.R;

public final class ActivityMineBinding implements ViewBinding {
  /**
   * The layout's top element, returned by getRoot; it is the view passed to bind, not found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout agreementLayout;

  @NonNull
  public final TextView baNumber;

  @NonNull
  public final RelativeLayout changePsw;

  @NonNull
  public final RelativeLayout customerLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgSlide;

  /**
   * A Material ShapeableImageView rather than a plain ImageView; its layout id is img_user_icon,
   * in underscore form unlike most ids here.
   */
  @NonNull
  public final ShapeableImageView imgUserIcon;

  @NonNull
  public final ImageView imgVipArrow;

  /**
   * A ConstraintLayout child found by id, a separate object from the root even though it has the
   * same type.
   */
  @NonNull
  public final ConstraintLayout linkLayout;

  @NonNull
  public final TextView linkTv;

  @NonNull
  public final LinearLayout loginLayout;

  /**
   * Its id is mTvExpiredTime, prefix included, so the field name matches the id exactly.
   */
  @NonNull
  public final TextView mTvExpiredTime;

  @NonNull
  public final RelativeLayout privacyLayout;

  /**
   * tuiJianSlide is an ImageView and tuijianLayout a RelativeLayout. The two names differ in case,
   * and each is bound from its own id.
   */
  @NonNull
  public final ImageView tuiJianSlide;

  @NonNull
  public final RelativeLayout tuijianLayout;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvLoginOut;

  /**
   * Bound from the id tv_login_state; the field name is the camel-case form of that id.
   */
  @NonNull
  public final TextView tvLoginState;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final RelativeLayout versionLayout;

  @NonNull
  public final RelativeLayout vipLayout;

  /**
   * Bound from the id vip_move_ad, another underscore id turned into a camel-case field.
   */
  @NonNull
  public final RelativeLayout vipMoveAd;

  @NonNull
  public final RelativeLayout zhuxiaozhanghao;

  /**
   * Private and called only from bind. Many parameters share a type (RelativeLayout, TextView,
   * ImageView), so swapping two of the same type compiles but wires a field to the wrong view. The
   * argument order in bind must match this list exactly.
   */
  private ActivityMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout agreementLayout, @NonNull TextView baNumber,
      @NonNull RelativeLayout changePsw, @NonNull RelativeLayout customerLayout,
      @NonNull ImageView imgBack, @NonNull ImageView imgSlide,
      @NonNull ShapeableImageView imgUserIcon, @NonNull ImageView imgVipArrow,
      @NonNull ConstraintLayout linkLayout, @NonNull TextView linkTv,
      @NonNull LinearLayout loginLayout, @NonNull TextView mTvExpiredTime,
      @NonNull RelativeLayout privacyLayout, @NonNull ImageView tuiJianSlide,
      @NonNull RelativeLayout tuijianLayout, @NonNull TextView tvCustomerService,
      @NonNull TextView tvLoginOut, @NonNull TextView tvLoginState, @NonNull TextView tvVersion,
      @NonNull RelativeLayout versionLayout, @NonNull RelativeLayout vipLayout,
      @NonNull RelativeLayout vipMoveAd, @NonNull RelativeLayout zhuxiaozhanghao) {
    this.rootView = rootView;
    this.agreementLayout = agreementLayout;
    this.baNumber = baNumber;
    this.changePsw = changePsw;
    this.customerLayout = customerLayout;
    this.imgBack = imgBack;
    this.imgSlide = imgSlide;
    this.imgUserIcon = imgUserIcon;
    this.imgVipArrow = imgVipArrow;
    this.linkLayout = linkLayout;
    this.linkTv = linkTv;
    this.loginLayout = loginLayout;
    this.mTvExpiredTime = mTvExpiredTime;
    this.privacyLayout = privacyLayout;
    this.tuiJianSlide = tuiJianSlide;
    this.tuijianLayout = tuijianLayout;
    this.tvCustomerService = tvCustomerService;
    this.tvLoginOut = tvLoginOut;
    this.tvLoginState = tvLoginState;
    this.tvVersion = tvVersion;
    this.versionLayout = versionLayout;
    this.vipLayout = vipLayout;
    this.vipMoveAd = vipMoveAd;
    this.zhuxiaozhanghao = zhuxiaozhanghao;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below when attachToParent is true,
    // and that case needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // The lookups run in the same order as the field declarations, so the reported id is the
    // earliest missing one in that order, not the first one in the XML.
    missingId: {
      id = R.id.agreementLayout;
      RelativeLayout agreementLayout = rootView.findViewById(id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.baNumber;
      TextView baNumber = rootView.findViewById(id);
      if (baNumber == null) {
        break missingId;
      }

      id = R.id.changePsw;
      RelativeLayout changePsw = rootView.findViewById(id);
      if (changePsw == null) {
        break missingId;
      }

      id = R.id.customerLayout;
      RelativeLayout customerLayout = rootView.findViewById(id);
      if (customerLayout == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgSlide;
      ImageView imgSlide = rootView.findViewById(id);
      if (imgSlide == null) {
        break missingId;
      }

      // The layout id here is img_user_icon; renaming it in the layout changes this R field
      // reference.
      id = R.id.img_user_icon;
      ShapeableImageView imgUserIcon = rootView.findViewById(id);
      if (imgUserIcon == null) {
        break missingId;
      }

      id = R.id.imgVipArrow;
      ImageView imgVipArrow = rootView.findViewById(id);
      if (imgVipArrow == null) {
        break missingId;
      }

      id = R.id.linkLayout;
      ConstraintLayout linkLayout = rootView.findViewById(id);
      if (linkLayout == null) {
        break missingId;
      }

      id = R.id.linkTv;
      TextView linkTv = rootView.findViewById(id);
      if (linkTv == null) {
        break missingId;
      }

      id = R.id.loginLayout;
      LinearLayout loginLayout = rootView.findViewById(id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.mTvExpiredTime;
      TextView mTvExpiredTime = rootView.findViewById(id);
      if (mTvExpiredTime == null) {
        break missingId;
      }

      id = R.id.privacyLayout;
      RelativeLayout privacyLayout = rootView.findViewById(id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.tuiJianSlide;
      ImageView tuiJianSlide = rootView.findViewById(id);
      if (tuiJianSlide == null) {
        break missingId;
      }

      id = R.id.tuijianLayout;
      RelativeLayout tuijianLayout = rootView.findViewById(id);
      if (tuijianLayout == null) {
        break missingId;
      }

      id = R.id.tvCustomerService;
      TextView tvCustomerService = rootView.findViewById(id);
      if (tvCustomerService == null) {
        break missingId;
      }

      id = R.id.tvLoginOut;
      TextView tvLoginOut = rootView.findViewById(id);
      if (tvLoginOut == null) {
        break missingId;
      }

      // Looked up by the underscore id tv_login_state, while the neighbouring TextViews use
      // camel-case ids.
      id = R.id.tv_login_state;
      TextView tvLoginState = rootView.findViewById(id);
      if (tvLoginState == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.versionLayout;
      RelativeLayout versionLayout = rootView.findViewById(id);
      if (versionLayout == null) {
        break missingId;
      }

      id = R.id.vipLayout;
      RelativeLayout vipLayout = rootView.findViewById(id);
      if (vipLayout == null) {
        break missingId;
      }

      // vip_move_ad is looked up under its underscore id and stored as vipMoveAd.
      id = R.id.vip_move_ad;
      RelativeLayout vipMoveAd = rootView.findViewById(id);
      if (vipMoveAd == null) {
        break missingId;
      }

      id = R.id.zhuxiaozhanghao;
      RelativeLayout zhuxiaozhanghao = rootView.findViewById(id);
      if (zhuxiaozhanghao == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twenty-three lookups succeed, so a
      // wrong root type shows up as a ClassCastException here, not as a missing-view error.
      return new ActivityMineBinding((ConstraintLayout) rootView, agreementLayout, baNumber,
          changePsw, customerLayout, imgBack, imgSlide, imgUserIcon, imgVipArrow, linkLayout,
          linkTv, loginLayout, mTvExpiredTime, privacyLayout, tuiJianSlide, tuijianLayout,
          tvCustomerService, tvLoginOut, tvLoginState, tvVersion, versionLayout, vipLayout,
          vipMoveAd, zhuxiaozhanghao);
    }
    // For example, if only zhuxiaozhanghao is missing, all twenty-two earlier lookups run and then
    // id holds R.id.zhuxiaozhanghao. getResourceName turns that into its full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
