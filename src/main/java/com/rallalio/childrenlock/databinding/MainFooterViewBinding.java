/*
 * Binds the main_footer_view layout, whose RelativeLayout root holds a single required ImageView,
 * appAdd. The inflate overloads feed the inflated root into bind, which throws if appAdd is
 * absent.
 */
package com.rallalio.childrenlock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallalio.childrenlock.R;

public final class MainFooterViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appAdd;

  private MainFooterViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView appAdd) {
    this.rootView = rootView;
    this.appAdd = appAdd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; attaching, when asked for, happens
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFooterViewBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, breaks out and reports its ID.
    int id;
    missingId: {
      id = R.id.appAdd;
      ImageView appAdd = rootView.findViewById(id);
      if (appAdd == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new MainFooterViewBinding((RelativeLayout) rootView, appAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
