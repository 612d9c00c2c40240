/*
 * Binds the dialog_no_vip_tips layout, whose root is a LinearLayout rather than a
 * ConstraintLayout, by keeping it and three TextViews in final fields. inflate builds the tree and
 * bind finds each TextView by id, either returning the binding or throwing for the first id that
 * is absent.
 */
package com.rallalio.childrenlock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallalio.childrenlock.R;

public final class DialogNoVipTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView sureButton;

  private DialogNoVipTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextView content, @NonNull TextView sureButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.content = content;
    this.sureButton = sureButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoVipTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoVipTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only. It receives the root through addView below, and only
    // when attachToParent is true, in which case it must not be null.
    View root = inflater.inflate(R.layout.dialog_no_vip_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoVipTipsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cancelButton;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      // The order is cancelButton, content, sureButton. A layout lacking content and sureButton
      // reports content.
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.sureButton;
      TextView sureButton = rootView.findViewById(id);
      if (sureButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; a ConstraintLayout root would
      // throw a ClassCastException here.
      return new DialogNoVipTipsBinding((LinearLayout) rootView, cancelButton, content, sureButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
