/*
 * Holds typed references to a ShapeableImageView and two AppCompatTextViews from the item_hot
 * layout, whose root is a ConstraintLayout. The inflate overloads create the tree from
 * LayoutRes.item_hot and pass it to bind. bind looks up each child by id and either returns a
 * complete binding or throws an exception naming the first id it could not find.
 */
package com.example.shortplay.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.info.IdRes;
import app.info.LayoutRes;

public final class ItemHotBinding implements ViewBinding {
  /**
   * The same object that getRoot returns; being private, callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView sivCover;

  @NonNull
  public final AppCompatTextView tvSize;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView sivCover, @NonNull AppCompatTextView tvSize,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.sivCover = sivCover;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here, and the view is added afterwards if asked, so
    // getRoot is always the inflated layout root rather than the parent.
    View root = inflater.inflate(LayoutRes.item_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotBinding bind(@NonNull View rootView) {
    // Returns once every view is found; otherwise falls through to report the missing id.
    int id;
    missingId: {
      id = IdRes.sivCover;
      // Lookups run in the fixed order sivCover, tvSize, tvTitle, and that order decides which id
      // the exception reports when several views are missing.
      ShapeableImageView sivCover = ViewBindings.findChildViewById(rootView, id);
      if (sivCover == null) {
        break missingId;
      }

      id = IdRes.tvSize;
      AppCompatTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = IdRes.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemHotBinding((ConstraintLayout) rootView, sivCover, tvSize, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
