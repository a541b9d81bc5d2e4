/*
 * Binds a list layout with a FrameLayout root, a RecyclerView and a SwipeRefreshLayout. The
 * inflate methods create the tree and pass it to bind. bind finds both children, throws
 * NullPointerException naming the first ID it cannot find, and otherwise returns an instance with
 * both fields set.
 */
package com.example.shortplay.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.info.IdRes;
import app.info.LayoutRes;

public final class AuiVideoListViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Bound without an adapter or layout manager; those are left to the caller.
     */
    @NonNull
    public final RecyclerView recyclerview;

    /**
     * A SwipeRefreshLayout reference only; no refresh listener is set here.
     */
    @NonNull
    public final SwipeRefreshLayout refresh;

    private AuiVideoListViewBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerview, @NonNull SwipeRefreshLayout refresh) {
        this.rootView = rootView;
        this.recyclerview = recyclerview;
        this.refresh = refresh;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AuiVideoListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AuiVideoListViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params; attachment happens once, through addView, and
        // requires a non-null parent.
        View root = inflater.inflate(LayoutRes.aui_video_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static AuiVideoListViewBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        // recyclerview is looked up before refresh; if both are absent, id is left at
        // IdRes.recyclerview and the message names it.
        missingId: {
            id = IdRes.recyclerview;
            RecyclerView recyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = IdRes.refresh;
            SwipeRefreshLayout refresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after both children are found, so a root of
            // another type throws ClassCastException here.
            return new AuiVideoListViewBinding((FrameLayout) rootView, recyclerview, refresh);
        }
        // getResourceName gives a readable name for the message and throws
        // Resources.NotFoundException for an ID with no entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
