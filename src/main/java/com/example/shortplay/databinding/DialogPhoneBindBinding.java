/*
 * Binds the dialog_phone_bind layout, exposing its LinearLayoutCompat root and two
 * AppCompatImageViews, ivClose and ivPhoneBind. Both inflate overloads end in bind, which checks
 * the two IDs in order and builds the binding only when both views are present.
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
import androidx.appcompat.widget.LinearLayoutCompat;

import app.info.IdRes;
import app.info.LayoutRes;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class DialogPhoneBindBinding implements ViewBinding {
    /**
     * The linear layout root.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivPhoneBind;

    private DialogPhoneBindBinding(@NonNull LinearLayoutCompat rootView,
                                   @NonNull AppCompatImageView ivClose,
                                   @NonNull AppCompatImageView ivPhoneBind) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivPhoneBind = ivPhoneBind;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPhoneBindBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): no container, nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPhoneBindBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The parent, if given, is used here only to generate layout params; attachment happens in
        // the next step.
        View root = inflater.inflate(LayoutRes.dialog_phone_bind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPhoneBindBinding bind(@NonNull View rootView) {

        int id;
        // If iv_close is missing, the block exits before iv_phone_bind is looked up, so the error
        // reports only the first absent view.
        missingId:
        {
            id = IdRes.iv_close;
            AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = IdRes.iv_phone_bind;
            AppCompatImageView ivPhoneBind = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPhoneBind == null) {
                break missingId;
            }

            // Both lookups succeeded; the root is cast to LinearLayoutCompat, which throws
            // ClassCastException for any other root type.
            return new DialogPhoneBindBinding((LinearLayoutCompat) rootView, ivClose, ivPhoneBind);
        }
        // Reached only through a break, with id holding the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
