/*
 * View binding for the activity_feedback layout, which holds two AppCompatEditText fields, an
 * AppCompatImageView, two AppCompatTextViews and a plain View under a ConstraintLayout root. bind
 * fetches the six children by id in field order. It either returns a binding with all of them or
 * throws NullPointerException naming the first that is missing. The inflate overloads inflate the
 * layout without attaching it, add it to the parent when asked, and hand it to bind.
 */
package com.example.shortplay.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.info.IdRes;
import app.info.LayoutRes;

public final class ActivityFeedbackBinding implements ViewBinding {

    @NonNull
    public final AppCompatEditText etContent;

    @NonNull
    public final AppCompatEditText etNumber;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatTextView tvSubmit;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final View view;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Called only from bind, with the children in the same order as the fields.
     */
    private ActivityFeedbackBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatEditText appCompatEditText, @NonNull AppCompatEditText appCompatEditText2, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull View view) {
        this.rootView = constraintLayout;
        this.etContent = appCompatEditText;
        this.etNumber = appCompatEditText2;
        this.ivBack = appCompatImageView;
        this.tvSubmit = appCompatTextView;
        this.tvTitle = appCompatTextView2;
        this.view = view;
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View view) {
        // id always holds the id of the lookup in progress. For example, if etContent is found but
        // etNumber is not, control falls out of the nesting with id set to etNumber, and the
        // message names it.
        int id = IdRes.etContent;
        AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
        if (appCompatEditText != null) {
            id = IdRes.etNumber;
            AppCompatEditText appCompatEditText2 = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
            if (appCompatEditText2 != null) {
                id = IdRes.ivBack;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (appCompatImageView != null) {
                    id = IdRes.tvSubmit;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (appCompatTextView != null) {
                        id = IdRes.tvTitle;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (appCompatTextView2 != null) {
                            id = IdRes.view;
                            View foundView = ViewBindings.findChildViewById(view, id);
                            if (foundView != null) {
                                // The root cast happens last, after all six children are found.
                                return new ActivityFeedbackBinding((ConstraintLayout) view, appCompatEditText, appCompatEditText2, appCompatImageView, appCompatTextView, appCompatTextView2, foundView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent and false, so nothing is attached and no parent layout params
        // apply.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflatedView = layoutInflater.inflate(LayoutRes.activity_feedback, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null when attachToParent is true; otherwise addView throws
            // NullPointerException. bind still runs after the add.
            viewGroup.addView(inflatedView);
        }
        return bind(inflatedView);
    }
}
