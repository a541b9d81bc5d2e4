/*
 * Binds the item_vip layout, a ConstraintLayout root holding a nested ConstraintLayout and five
 * text views, to final fields. Callers either use one of the two inflate methods or pass an
 * existing root to bind, and both routes end in bind. bind performs six id lookups in declaration
 * order and constructs the binding only when all of them succeed. A missing view stops the lookups
 * at that point and becomes a NullPointerException carrying the resource name.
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

import app.info.IdRes;
import app.info.LayoutRes;

public final class ItemVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final TextView tvDayPrice;

  @NonNull
  public final TextView tvM;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvType;

  /**
   * Being private, this constructor is reached only from bind, so every field is non-null once an
   * instance exists.
   */
  private ItemVipBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull TextView tvDayPrice, @NonNull TextView tvM, @NonNull TextView tvOldPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.cl = cl;
    this.tvDayPrice = tvDayPrice;
    this.tvM = tvM;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.item_vip, parent, false);
    // Throws NullPointerException here when attachToParent is true but parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipBinding bind(@NonNull View rootView) {
    // Returns once every view is found; otherwise falls through to report the missing id.
    int id;
    missingId: {
      id = IdRes.cl;
      // findChildViewById searches below rootView, so the root itself never satisfies this lookup;
      // a separate ConstraintLayout with this id must exist inside it.
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = IdRes.tvDayPrice;
      TextView tvDayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDayPrice == null) {
        break missingId;
      }

      id = IdRes.tvM;
      TextView tvM = ViewBindings.findChildViewById(rootView, id);
      if (tvM == null) {
        break missingId;
      }

      id = IdRes.tvOldPrice;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = IdRes.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = IdRes.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the root is not a ConstraintLayout, checked
      // only after all six lookups pass.
      return new ItemVipBinding((ConstraintLayout) rootView, cl, tvDayPrice, tvM, tvOldPrice,
          tvPrice, tvType);
    }
    // Turns the numeric id of the failed lookup into its resource name; for example, when the
    // first three views exist but tvOldPrice does not, the message names the tvOldPrice entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
