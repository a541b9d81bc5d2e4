/*
 * Wraps the views of the item_home_hot layout in typed fields, so callers don't repeat id lookups.
 * Either inflate overload builds the view tree from LayoutRes.item_home_hot and hands it to bind.
 * bind finds the four child views by id and builds the instance, and it can also be called
 * directly on an already inflated view. The root must be a LinearLayoutCompat, and each field is
 * set once in the private constructor and never changes.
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

import app.info.IdRes;
import app.info.LayoutRes;

public final class ItemHomeHotBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView change;

  @NonNull
  public final ImageView ivChangeHot;

  @NonNull
  public final RecyclerView rvH;

  @NonNull
  public final TextView textView;

  private ItemHomeHotBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView change,
      @NonNull ImageView ivChangeHot, @NonNull RecyclerView rvH, @NonNull TextView textView) {
    this.rootView = rootView;
    this.change = change;
    this.ivChangeHot = ivChangeHot;
    this.rvH = rvH;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the layout root itself, which bind needs,
    // while parent still supplies the root's layout params.
    View root = inflater.inflate(LayoutRes.item_home_hot, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here, so parent must be non-null whenever attachToParent is
      // true, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHotBinding bind(@NonNull View rootView) {
    // Returns once every view is found; otherwise falls through to report the missing id.
    int id;
    missingId: {
      id = IdRes.change;
      TextView change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = IdRes.ivChangeHot;
      ImageView ivChangeHot = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeHot == null) {
        break missingId;
      }

      id = IdRes.rvH;
      RecyclerView rvH = ViewBindings.findChildViewById(rootView, id);
      if (rvH == null) {
        break missingId;
      }

      id = IdRes.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a LinearLayoutCompat, even when all
      // four children were found.
      return new ItemHomeHotBinding((LinearLayoutCompat) rootView, change, ivChangeHot, rvH,
          textView);
    }
    // id still holds the first lookup that failed; for example, if change is present but
    // ivChangeHot is not, the message names the ivChangeHot resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
