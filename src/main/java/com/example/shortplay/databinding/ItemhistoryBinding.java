/*
 * Gives typed access to the three child views of the itemhistory layout: a ShapeableImageView and
 * two TextViews under a ConstraintLayout root. inflate creates the tree and delegates to bind.
 * bind finds each child by id in the order sivCover, tvContent, tvTitle and stops at the first one
 * absent.
 */
package com.example.shortplay.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.info.IdRes;
import app.info.LayoutRes;

public final class ItemhistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView sivCover;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after checking that each view is non-null.
   */
  private ItemhistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView sivCover, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.sivCover = sivCover;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemhistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemhistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root that bind expects, while the
    // parent only shapes its layout params.
    View root = inflater.inflate(LayoutRes.itemhistory, parent, false);
    if (attachToParent) {
      // parent is marked @Nullable, yet this branch needs it non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemhistoryBinding bind(@NonNull View rootView) {
    // Returns once every view is found; otherwise falls through to report the missing id.
    int id;
    missingId: {
      id = IdRes.sivCover;
      ShapeableImageView sivCover = ViewBindings.findChildViewById(rootView, id);
      if (sivCover == null) {
        break missingId;
      }

      id = IdRes.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = IdRes.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // If rootView is some other ViewGroup, this cast throws ClassCastException instead of the
      // missing-id message.
      return new ItemhistoryBinding((ConstraintLayout) rootView, sivCover, tvContent, tvTitle);
    }
    // For example, with sivCover present but tvContent absent, id holds IdRes.tvContent and the
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
