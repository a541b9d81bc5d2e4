/*
 * Binds the web page layout: a back image, a title text, a plain View and a WebView under a
 * ConstraintLayout root. The inflate methods create the tree and hand it to bind. bind finds the
 * four children in order and throws NullPointerException with the name of the first missing ID;
 * otherwise it returns an instance whose fields are all set.
 */
package com.example.shortplay.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.info.IdRes;
import app.info.LayoutRes;

public final class ActivityWebBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Typed as plain View, so bind stores it without a cast and any widget class at that ID is
     * accepted.
     */
    @NonNull
    public final View view;

    /**
     * The WebView is bound as inflated; no settings, client or URL are applied here.
     */
    @NonNull
    public final WebView wb;

    private ActivityWebBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivBack, @NonNull AppCompatTextView tvTitle,
            @NonNull View view, @NonNull WebView wb) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.view = view;
        this.wb = wb;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; attaching is done by addView, once, and needs
        // a non-null parent.
        View root = inflater.inflate(LayoutRes.activity_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ActivityWebBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        // id is assigned before each of the four lookups; if tvTitle is absent, id holds
        // IdRes.tvTitle and the view and wb lookups never run.
        missingId: {
            id = IdRes.ivBack;
            AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = IdRes.tvTitle;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = IdRes.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = IdRes.wb;
            WebView wb = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (wb == null) {
                break missingId;
            }

            // Reached only with all four children non-null; the root cast comes last.
            return new ActivityWebBinding((ConstraintLayout) rootView, ivBack, tvTitle, view, wb);
        }
        // The resource name, not the number, goes into the message; an unknown ID makes
        // getResourceName throw Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
