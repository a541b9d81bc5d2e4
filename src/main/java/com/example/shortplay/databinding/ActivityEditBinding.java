/*
 * View binding for the activity_edit layout. Eight required children are looked up by id and
 * stored with the ConstraintLayout root; among them are an AppCompatEditText, a ShapeableImageView
 * and several image and text views. bind resolves them in a fixed nested order and throws
 * NullPointerException with the resource name of the first id it cannot find, so a returned
 * binding has every field set. inflate builds the view tree without attaching it, adds it to the
 * parent on request, and then calls bind.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.info.IdRes;
import app.info.LayoutRes;

public final class ActivityEditBinding implements ViewBinding {

    @NonNull
    public final AppCompatEditText etNickname;

    @NonNull
    public final AppCompatImageView imageView3;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final ShapeableImageView sivHeader;

    @NonNull
    public final TextView textView13;

    @NonNull
    public final AppCompatTextView tvSubmit;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final View view;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private. The arguments follow bind's lookup order: the first AppCompatImageView is
     * imageView3 and the second is ivBack.
     */
    private ActivityEditBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatEditText appCompatEditText, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull ShapeableImageView shapeableImageView, @NonNull TextView textView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull View view) {
        this.rootView = constraintLayout;
        this.etNickname = appCompatEditText;
        this.imageView3 = appCompatImageView;
        this.ivBack = appCompatImageView2;
        this.sivHeader = shapeableImageView;
        this.textView13 = textView;
        this.tvSubmit = appCompatTextView;
        this.tvTitle = appCompatTextView2;
        this.view = view;
    }

    @NonNull
    public static ActivityEditBinding bind(@NonNull View view) {
        // Each lookup sets id first. If sivHeader were absent after the first three were found,
        // the throw below would report sivHeader.
        int id = IdRes.etNickname;
        AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
        if (appCompatEditText != null) {
            id = IdRes.imageView3;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (appCompatImageView != null) {
                id = IdRes.ivBack;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (appCompatImageView2 != null) {
                    id = IdRes.sivHeader;
                    // sivHeader must be a ShapeableImageView in the layout; another view type
                    // under this id throws ClassCastException here.
                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                    if (shapeableImageView != null) {
                        id = IdRes.textView13;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = IdRes.tvSubmit;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (appCompatTextView != null) {
                                id = IdRes.tvTitle;
                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                if (appCompatTextView2 != null) {
                                    id = IdRes.view;
                                    // The view id is looked up as a plain View, so any view type
                                    // satisfies it.
                                    View foundView = ViewBindings.findChildViewById(view, id);
                                    if (foundView != null) {
                                        return new ActivityEditBinding((ConstraintLayout) view, appCompatEditText, appCompatImageView, appCompatImageView2, shapeableImageView, textView, appCompatTextView, appCompatTextView2, foundView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityEditBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityEditBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating detached keeps the layout root as the return value, which bind casts to
        // ConstraintLayout. The parent, when requested, gets the view afterwards.
        View inflatedView = layoutInflater.inflate(LayoutRes.activity_edit, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflatedView);
        }
        return bind(inflatedView);
    }
}
