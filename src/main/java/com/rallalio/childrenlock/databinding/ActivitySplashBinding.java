/*
 * Binds the activity_splash layout by holding its root ConstraintLayout plus an ImageView, a
 * TextView and a RelativeLayout in final fields. inflate builds the view tree and calls bind,
 * which finds the three children by id and throws naming the first one that is absent.
 */
package com.rallalio.childrenlock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallalio.childrenlock.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSplash;

  @NonNull
  public final TextView skipView;

  @NonNull
  public final RelativeLayout splashContainerAD;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgSplash,
      @NonNull TextView skipView, @NonNull RelativeLayout splashContainerAD) {
    this.rootView = rootView;
    this.imgSplash = imgSplash;
    this.skipView = skipView;
    this.splashContainerAD = splashContainerAD;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching happens by hand below, so the returned
    // root is always the inflated view, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.imgSplash;
      ImageView imgSplash = rootView.findViewById(id);
      if (imgSplash == null) {
        break missingId;
      }

      // The layout ids keep their underscores (skip_view, splash_containerAD), while the fields
      // use the camel case names skipView and splashContainerAD. The lookups must use the R.id
      // names as written.
      id = R.id.skip_view;
      TextView skipView = rootView.findViewById(id);
      if (skipView == null) {
        break missingId;
      }

      id = R.id.splash_containerAD;
      RelativeLayout splashContainerAD = rootView.findViewById(id);
      if (splashContainerAD == null) {
        break missingId;
      }

      // All three lookups succeeded to get here, so no field of the binding is null. The cast
      // still requires a ConstraintLayout root.
      return new ActivitySplashBinding((ConstraintLayout) rootView, imgSplash, skipView,
          splashContainerAD);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
