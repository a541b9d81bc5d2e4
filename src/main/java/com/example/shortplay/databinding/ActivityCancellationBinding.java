/*
 * View binding for the activity_cancellation layout, holding two AppCompatEditText fields, two
 * LinearLayouts, two AppCompatTextViews and a plain TextView under a ConstraintLayout root. bind
 * finds all seven children by id in field order and throws NullPointerException naming the first
 * missing one. The inflate overloads inflate the layout detached, optionally add it to a parent,
 * and then bind it.
 */
package com.example.shortplay.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.info.IdRes;
import app.info.LayoutRes;

public final class ActivityCancellationBinding implements ViewBinding {

    @NonNull
    public final AppCompatEditText etCode;

    @NonNull
    public final AppCompatEditText etPhone;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final AppCompatTextView tvGetCode;

    @NonNull
    public final AppCompatTextView tvSubmit;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only bind calls this. The arguments arrive in lookup order and map one to one onto the
     * fields.
     */
    private ActivityCancellationBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatEditText appCompatEditText, @NonNull AppCompatEditText appCompatEditText2, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.etCode = appCompatEditText;
        this.etPhone = appCompatEditText2;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.tvGetCode = appCompatTextView;
        this.tvSubmit = appCompatTextView2;
        this.tvTitle = textView;
    }

    @NonNull
    public static ActivityCancellationBinding bind(@NonNull View view) {
        int id = IdRes.etCode;
        AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
        if (appCompatEditText != null) {
            id = IdRes.etPhone;
            AppCompatEditText appCompatEditText2 = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
            if (appCompatEditText2 != null) {
                id = IdRes.linearLayout;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (linearLayout != null) {
                    id = IdRes.linearLayout2;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearLayout2 != null) {
                        id = IdRes.tvGetCode;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (appCompatTextView != null) {
                            id = IdRes.tvSubmit;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (appCompatTextView2 != null) {
                                id = IdRes.tvTitle;
                                // In this layout, tvTitle is cast to TextView, not
                                // AppCompatTextView. A view of an incompatible type under this id
                                // would throw ClassCastException instead of the missing-view
                                // error.
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView != null) {
                                    // The root is cast to ConstraintLayout only once every child
                                    // lookup has succeeded.
                                    return new ActivityCancellationBinding((ConstraintLayout) view, appCompatEditText, appCompatEditText2, linearLayout, linearLayout2, appCompatTextView, appCompatTextView2, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityCancellationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityCancellationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false, so the returned view is the layout root that bind expects.
        // A true attachToParent with a null viewGroup throws NullPointerException on addView.
        View inflatedView = layoutInflater.inflate(LayoutRes.activity_cancellation, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflatedView);
        }
        return bind(inflatedView);
    }
}
