/*
 * Binds the activity_add_app layout to typed fields for two RecyclerViews and a back ImageView
 * under a LinearLayout root. Both inflate overloads build the view tree and hand its root to bind.
 * bind finds the three required children and wraps them, with the root, in an object whose fields
 * are all final. Callers can also call bind directly on a root that is already inflated. Every
 * path ends in bind, so a missing view id always surfaces as the same NullPointerException.
 */
package com.rallalio.childrenlock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallalio.childrenlock.R;

public final class ActivityAddAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView hasInstalledRecycle;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView selectedRecycle;

  /**
   * Private, so instances come only from bind, after each view has been checked non-null.
   */
  private ActivityAddAppBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView hasInstalledRecycle, @NonNull ImageView imgBack,
      @NonNull RecyclerView selectedRecycle) {
    this.rootView = rootView;
    this.hasInstalledRecycle = hasInstalledRecycle;
    this.imgBack = imgBack;
    this.selectedRecycle = selectedRecycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params derived from a parent until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params that
    // match the parent's type without adding the view. Attaching is done by hand below, and a true
    // attachToParent needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_add_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAppBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.hasInstalledRecycle;
      RecyclerView hasInstalledRecycle = rootView.findViewById(id);
      if (hasInstalledRecycle == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.selectedRecycle;
      RecyclerView selectedRecycle = rootView.findViewById(id);
      if (selectedRecycle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type fails
      // here with a ClassCastException.
      return new ActivityAddAppBinding((LinearLayout) rootView, hasInstalledRecycle, imgBack,
          selectedRecycle);
    }
    // id still holds the lookup that failed. For example, if hasInstalledRecycle was found but
    // imgBack was not, it is R.id.imgBack, and getResourceName turns it into the full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
