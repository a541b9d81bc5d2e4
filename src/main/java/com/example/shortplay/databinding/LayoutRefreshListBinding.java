/*
 * Binds layout_refresh_list, whose root is a SmartRefreshLayout holding a RecyclerView, a
 * LinearLayoutCompat, an ImageView and a TextView. bind looks up four children by id and takes the
 * fifth field straight from the root, so rootView and sr refer to the same object. The class is
 * used both on its own through inflate and as the nested binding that
 * LayoutRefreshLikeTitleBinding creates for its included list.
 */
package com.example.shortplay.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.info.IdRes;
import app.info.LayoutRes;

public final class LayoutRefreshListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayoutCompat llEmpty;

  @NonNull
  public final RecyclerView rv;

  /**
   * The same object as rootView and getRoot(), so code may use either.
   */
  @NonNull
  public final SmartRefreshLayout sr;

  @NonNull
  public final TextView tvEmpty;

  private LayoutRefreshListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ImageView ivEmpty, @NonNull LinearLayoutCompat llEmpty, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout sr, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.llEmpty = llEmpty;
    this.rv = rv;
    this.sr = sr;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the returned View as the SmartRefreshLayout root, which
    // bind casts.
    View root = inflater.inflate(LayoutRes.layout_refresh_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefreshListBinding bind(@NonNull View rootView) {
    // Returns once every view is found; otherwise falls through to report the missing id.
    int id;
    missingId: {
      id = IdRes.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = IdRes.llEmpty;
      LinearLayoutCompat llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = IdRes.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root layout itself serves as the refresh layout.
      SmartRefreshLayout sr = (SmartRefreshLayout) rootView;

      // Because the root cast above runs before this lookup, a root of another type fails with
      // ClassCastException even when tvEmpty is also missing.
      id = IdRes.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // This cast repeats the one already made for sr, so it cannot fail once that one has passed.
      return new LayoutRefreshListBinding((SmartRefreshLayout) rootView, ivEmpty, llEmpty, rv, sr,
          tvEmpty);
    }
    // For example, with ivEmpty and llEmpty found but the rv lookup failing, the message names rv
    // and tvEmpty is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
