/*
 * Binds the activity_setting layout by keeping its root ConstraintLayout, a GestureLockView, an
 * ImageView and a nested ConstraintLayout in final fields. inflate builds the tree, and bind
 * either returns a complete binding or throws for the first required id it cannot find.
 */
package com.rallalio.childrenlock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wangnan.library.GestureLockView;
import com.rallalio.childrenlock.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GestureLockView gestureLockView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ConstraintLayout titleBar;

  /**
   * Only reached through bind, so every argument has already been found and is non-null.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull GestureLockView gestureLockView, @NonNull ImageView imgBack,
      @NonNull ConstraintLayout titleBar) {
    this.rootView = rootView;
    this.gestureLockView = gestureLockView;
    this.imgBack = imgBack;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // addView is called only when asked, so with attachToParent true the parent must be non-null
    // or this line throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // The ids are checked in the order gestureLockView, imgBack, titleBar. A layout that lacks
    // both imgBack and titleBar therefore reports imgBack, the first missing id reached.
    missingId: {
      id = R.id.gestureLockView;
      GestureLockView gestureLockView = rootView.findViewById(id);
      if (gestureLockView == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ConstraintLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type fails here with a
      // ClassCastException.
      return new ActivitySettingBinding((ConstraintLayout) rootView, gestureLockView, imgBack,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
