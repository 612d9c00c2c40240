/*
 * Holds the activity_set_password layout's root ConstraintLayout and five child views in final
 * fields, among them a GestureLockView and a nested ConstraintLayout. The inflate overloads build
 * the tree from the layout and hand its root to bind. bind checks the five ids in a fixed order
 * and either builds the binding or throws for the first id it cannot find.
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

public final class ActivitySetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GestureLockView gestureLockView;

  @NonNull
  public final TextView gestureTitle;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvReset;

  private ActivitySetPasswordBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root have no container to resolve
    // against, and the inflater drops them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. It is attached separately below, so the
    // returned binding always wraps the inflated root and never the parent.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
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
      // The view under this id must really be a ConstraintLayout. Otherwise the assignment from
      // findViewById fails with a ClassCastException instead of reaching the null check.
      ConstraintLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      // This point is reached only when all five lookups returned non-null, so every field of the
      // new binding is filled.
      return new ActivitySetPasswordBinding((ConstraintLayout) rootView, gestureLockView,
          gestureTitle, imgBack, titleBar, tvReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
