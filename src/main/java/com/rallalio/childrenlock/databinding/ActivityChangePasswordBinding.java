/*
 * Binds the activity_change_password layout, whose root is a ConstraintLayout, to typed handles
 * for a GestureLockView, a title TextView, a back ImageView, a title bar and a reset TextView.
 * Both inflate overloads pass the inflated root into bind. bind checks the five children and calls
 * the private constructor only after all are found, so a returned binding never holds a null view.
 * The titleBar field is a nested ConstraintLayout found by id, a separate object from the root
 * that getRoot returns.
 */
package com.rallalio.childrenlock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wangnan.library.GestureLockView;
import com.rallalio.childrenlock.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GestureLockView gestureLockView;

  @NonNull
  public final TextView gestureTitle;

  @NonNull
  public final ImageView imgBack;

  /**
   * A child layout found by its own id; changing it does not affect the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvReset;

  /**
   * Private; bind passes the views in parameter order, and the two TextViews share a type, so
   * swapping gestureTitle and tvReset would still compile but bind the wrong views.
   */
  private ActivityChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull GestureLockView gestureLockView, @NonNull TextView gestureTitle,
      @NonNull ImageView imgBack, @NonNull ConstraintLayout titleBar, @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.gestureLockView = gestureLockView;
    this.gestureTitle = gestureTitle;
    this.imgBack = imgBack;
    this.titleBar = titleBar;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the root for it, while false keeps it detached
    // until the explicit addView below. A null parent is allowed only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // The lookups run in the order gestureLockView, gestureTitle, imgBack, titleBar, tvReset. When
    // several views are missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.gestureLockView;
      GestureLockView gestureLockView = rootView.findViewById(id);
      if (gestureLockView == null) {
        break missingId;
      }

      id = R.id.gestureTitle;
      TextView gestureTitle = rootView.findViewById(id);
      if (gestureTitle == null) {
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

      id = R.id.tvReset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; otherwise this cast throws a
      // ClassCastException after all five lookups have succeeded.
      return new ActivityChangePasswordBinding((ConstraintLayout) rootView, gestureLockView,
          gestureTitle, imgBack, titleBar, tvReset);
    }
    // id names the view that failed, e.g. R.id.titleBar when the first three were found, and the
    // exception message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
