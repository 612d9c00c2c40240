/*
 * Wraps the activity_screen_lock layout in an object whose final fields hold its root
 * ConstraintLayout and six child views, so callers reach them without looking each one up again.
 * Either inflate overload builds the view tree and passes its root to bind. bind looks up every
 * child by id, stops at the first one it cannot find and throws an exception naming it, or
 * otherwise builds the binding. The fields are set once in the private constructor, so one binding
 * stays tied to one view tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallalio.childrenlock.R;

public final class ActivityScreenLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView homeBanner;

  @NonNull
  public final LinearLayout recycleLayout;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout tipLayout;

  @NonNull
  public final RelativeLayout toolBar;

  @NonNull
  public final TextView tvLock;

  private ActivityScreenLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView homeBanner, @NonNull LinearLayout recycleLayout,
      @NonNull RecyclerView recycleView, @NonNull RelativeLayout tipLayout,
      @NonNull RelativeLayout toolBar, @NonNull TextView tvLock) {
    this.rootView = rootView;
    this.homeBanner = homeBanner;
    this.recycleLayout = recycleLayout;
    this.recycleView = recycleView;
    this.tipLayout = tipLayout;
    this.toolBar = toolBar;
    this.tvLock = tvLock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenLockBinding inflate(@NonNull LayoutInflater inflater) {
    // The new root is left without a parent, so the caller must attach it, for example with
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root from it, and passing
    // false keeps the return value the inflated root rather than the parent. Attaching is then
    // done by hand below. When attachToParent is true, parent must not be null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_screen_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenLockBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.homeBanner;
      ImageView homeBanner = rootView.findViewById(id);
      if (homeBanner == null) {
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

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type ends in
      // a ClassCastException here, not in the missing-view error below.
      return new ActivityScreenLockBinding((ConstraintLayout) rootView, homeBanner, recycleLayout,
          recycleView, tipLayout, toolBar, tvLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
