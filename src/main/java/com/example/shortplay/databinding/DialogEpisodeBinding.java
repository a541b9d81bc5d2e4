/*
 * Inflates or wraps the dialog_episode layout and exposes its ConstraintLayout root plus the close
 * image, RecyclerView and title TextView as final fields. Both inflate overloads funnel into bind,
 * which looks up each child by ID in a fixed order and either builds the binding or throws, naming
 * the first ID it could not find.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.info.IdRes;
import app.info.LayoutRes;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class DialogEpisodeBinding implements ViewBinding {
    /**
     * The constraint layout root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, after every child view has been found.
     */
    private DialogEpisodeBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull AppCompatImageView ivClose,
                                 @NonNull RecyclerView rv, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rv = rv;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container, so layout_
        // attributes on the root tag are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEpisodeBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent while still returning the layout's own root, which bind needs to cast.
        View root = inflater.inflate(LayoutRes.dialog_episode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEpisodeBinding bind(@NonNull View rootView) {

        int id;
        // id is updated before each lookup, so after a break it still holds the ID that failed; if
        // the RecyclerView is missing, the exception names IdRes.rv's resource.
        missingId:
        {
            id = IdRes.iv_close;
            AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = IdRes.rv;
            RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = IdRes.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout; any other root type makes this cast throw
            // ClassCastException.
            return new DialogEpisodeBinding((ConstraintLayout) rootView, ivClose, rv, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
