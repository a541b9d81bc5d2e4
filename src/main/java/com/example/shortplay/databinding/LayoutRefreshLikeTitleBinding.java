/*
 * Binds the layout_refresh_like_title layout, a ConstraintLayout root with an image view, a title
 * text view and an included list whose views are bound by LayoutRefreshListBinding. bind checks
 * ivBack, then finds the list view and binds it through that class, then checks tvTitle. The
 * nested binding runs its own lookups inside the list subtree and throws its own missing-id error.
 * A failure there therefore surfaces before tvTitle is ever examined.
 */
package com.example.shortplay.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.info.IdRes;
import app.info.LayoutRes;

public final class LayoutRefreshLikeTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * The nested binding for the included list; its getRoot is the view found under IdRes.list.
   */
  @NonNull
  public final LayoutRefreshListBinding list;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutRefreshLikeTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull LayoutRefreshListBinding list,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.list = list;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefreshLikeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefreshLikeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.layout_refresh_like_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefreshLikeTitleBinding bind(@NonNull View rootView) {
    // Returns once every view is found; otherwise falls through to report the missing id.
    int id;
    missingId: {
      id = IdRes.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = IdRes.list;
      // The view is looked up as a plain View because only the nested bind checks its type.
      View list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      // The nested bind casts list to SmartRefreshLayout and searches only beneath it, so the
      // included view must be that type and must contain ivEmpty, llEmpty, rv and tvEmpty.
      LayoutRefreshListBinding binding_list = LayoutRefreshListBinding.bind(list);

      id = IdRes.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutRefreshLikeTitleBinding((ConstraintLayout) rootView, ivBack,
          binding_list, tvTitle);
    }
    // Reached only when ivBack, list or tvTitle is missing; missing views inside the list are
    // reported by LayoutRefreshListBinding.bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
