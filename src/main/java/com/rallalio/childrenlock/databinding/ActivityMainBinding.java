/*
 * Binds the activity_main layout, whose root is a RelativeLayout, to typed views: a banner and
 * settings ImageView, a RecyclerView and its LinearLayout wrapper, a tip area, a tool bar and a
 * lock TextView. The root is stored twice, privately as rootLayout for getRoot and publicly as
 * rootView. Both hold the same object that was passed to bind. bind looks up seven child ids in a
 * fixed order and casts the root between the fourth and fifth lookup, so the failure raised
 * depends on where the layout first differs.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallalio.childrenlock.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Backs getRoot; holds the same reference as the public rootView field.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView homeBanner;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final LinearLayout recycleLayout;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Not looked up by id. bind fills it with the root view itself, so it is the same object
   * getRoot() returns, not a child.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout tipLayout;

  @NonNull
  public final RelativeLayout toolBar;

  @NonNull
  public final TextView tvLock;

  private ActivityMainBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView homeBanner,
      @NonNull ImageView imgSetting, @NonNull LinearLayout recycleLayout,
      @NonNull RecyclerView recycleView, @NonNull RelativeLayout rootView,
      @NonNull RelativeLayout tipLayout, @NonNull RelativeLayout toolBar, @NonNull TextView tvLock) {
    this.rootLayout = rootLayout;
    this.homeBanner = homeBanner;
    this.imgSetting = imgSetting;
    this.recycleLayout = recycleLayout;
    this.recycleView = recycleView;
    this.rootView = rootView;
    this.tipLayout = tipLayout;
    this.toolBar = toolBar;
    this.tvLock = tvLock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; a true attachToParent requires a non-null parent,
    // which is then joined through addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.homeBanner;
      ImageView homeBanner = rootView.findViewById(id);
      if (homeBanner == null) {
        break missingId;
      }

      id = R.id.imgSetting;
      ImageView imgSetting = rootView.findViewById(id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.recycleLayout;
      LinearLayout recycleLayout = rootView.findViewById(id);
      if (recycleLayout == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      // The root is cast here, between the recycleView and tipLayout lookups. If the root is not a
      // RelativeLayout, a ClassCastException is thrown only once the first four lookups pass; a
      // missing homeBanner would be reported first instead.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.tipLayout;
      RelativeLayout tipLayout = rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.toolBar;
      RelativeLayout toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvLock;
      TextView tvLock = rootView.findViewById(id);
      if (tvLock == null) {
        break missingId;
      }

      // The same root is passed twice, once cast again as rootLayout and once as rootView_, which
      // makes the two fields one reference.
      return new ActivityMainBinding((RelativeLayout) rootView, homeBanner, imgSetting,
          recycleLayout, recycleView, rootView_, tipLayout, toolBar, tvLock);
    }
    // id still holds the failed lookup; e.g. with tipLayout absent it names tipLayout, even though
    // the cast above already succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
