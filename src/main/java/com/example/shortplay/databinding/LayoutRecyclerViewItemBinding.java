/*
 * Binds the layout_recycler_view_item layout, whose ConstraintLayout root contains a FrameLayout,
 * an ImageView, an AppCompatSeekBar and three TextViews. Either inflate method builds the tree and
 * calls bind, which does six id lookups and constructs the binding only if all of them return a
 * view. bind is static and the fields are final, so each binding describes one inflated tree for
 * its whole life. Binding another view means calling bind again, which returns a new instance.
 */
package com.example.shortplay.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.info.IdRes;
import app.info.LayoutRes;

public final class LayoutRecyclerViewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fmRoot;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final AppCompatSeekBar seekbar;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TextView tvVideoTitle;

  /**
   * Parameter order matches the field order and the lookup order in bind, so adding a view means
   * adding a field, a parameter here and a lookup there.
   */
  private LayoutRecyclerViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fmRoot, @NonNull ImageView ivPlay,
      @NonNull AppCompatSeekBar seekbar, @NonNull TextView tvAuthor,
      @NonNull TextView tvPlayTime, @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.fmRoot = fmRoot;
    this.ivPlay = ivPlay;
    this.seekbar = seekbar;
    this.tvAuthor = tvAuthor;
    this.tvPlayTime = tvPlayTime;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and attaching is handled just below.
    View root = inflater.inflate(LayoutRes.layout_recycler_view_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerViewItemBinding bind(@NonNull View rootView) {
    // Returns once every view is found; otherwise falls through to report the missing id.
    int id;
    missingId: {
      id = IdRes.fmRoot;
      FrameLayout fmRoot = ViewBindings.findChildViewById(rootView, id);
      if (fmRoot == null) {
        break missingId;
      }

      id = IdRes.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = IdRes.seekbar;
      // The result is assigned to an AppCompatSeekBar, so the view under IdRes.seekbar must be
      // that class or a subclass, or this line throws ClassCastException.
      AppCompatSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = IdRes.tvAuthor;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = IdRes.tvPlayTime;
      TextView tvPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = IdRes.tvVideoTitle;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // The root cast is checked only after all six lookups succeed.
      return new LayoutRecyclerViewItemBinding((ConstraintLayout) rootView, fmRoot, ivPlay,
          seekbar, tvAuthor, tvPlayTime, tvVideoTitle);
    }
    // For example, a layout that has the first four views but lacks tvPlayTime reports the
    // tvPlayTime name, and tvVideoTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
