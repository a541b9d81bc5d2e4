/*
 * Wraps the dialog_loading layout, whose ConstraintLayout root must contain a DYLoadingView with
 * ID loading_view. The inflate overloads inflate the layout and hand its root to bind, which
 * either returns the binding or throws a NullPointerException carrying the missing ID's resource
 * name.
 */
package com.example.shortplay.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.shortplay.ui.view.DYLoadingView;

import app.info.IdRes;
import app.info.LayoutRes;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class DialogLoadingBinding implements ViewBinding {
    /**
     * The constraint layout root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DYLoadingView loadingView;

    private DialogLoadingBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull DYLoadingView loadingView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.dialog_loading, parent, false);
        // Added by hand after inflation, because inflating with attachToRoot true would return the
        // parent instead of the layout root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoadingBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            id = IdRes.loading_view;
            // The lookup result is cast directly, so a view of another class under this ID throws
            // ClassCastException rather than reaching the null check.
            DYLoadingView loadingView = (DYLoadingView) ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            return new DialogLoadingBinding((ConstraintLayout) rootView, loadingView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
