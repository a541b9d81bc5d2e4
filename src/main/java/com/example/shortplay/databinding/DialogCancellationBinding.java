/*
 * Binds the cancellation dialog layout: a close image and a submit text under a LinearLayoutCompat
 * root. The inflate methods create the tree and pass it to bind. bind finds both children,
 * throwing NullPointerException with the first missing ID's name, and otherwise returns an
 * instance with both fields set.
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

import app.info.IdRes;
import app.info.LayoutRes;

public final class DialogCancellationBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * A plain ImageView; no click listener is attached here.
     */
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvSubmit;

    private DialogCancellationBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull ImageView ivClose, @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCancellationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCancellationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only; attaching is done once through addView and requires
        // a non-null parent.
        View root = inflater.inflate(LayoutRes.dialog_cancellation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static DialogCancellationBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        // ivClose is checked before tvSubmit, so when both are absent, id stays IdRes.iv_close and
        // the message names it.
        missingId: {
            id = IdRes.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = IdRes.tvSubmit;
            TextView tvSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            // Reached only with both children non-null; the root is then cast to
            // LinearLayoutCompat, and a root of another type throws ClassCastException.
            return new DialogCancellationBinding((LinearLayoutCompat) rootView, ivClose, tvSubmit);
        }
        // The failing ID is turned into its resource name; an ID with no entry makes
        // getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
