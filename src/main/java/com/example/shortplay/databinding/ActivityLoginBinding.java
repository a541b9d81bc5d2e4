/*
 * Holds typed references to the views of the login layout so callers reach them without repeated
 * lookups. Both inflate methods build the view tree and end in bind, and a caller may also pass an
 * already inflated view straight to bind. bind looks up fourteen child views by ID in a fixed
 * order and stops at the first one it cannot find, throwing NullPointerException with that ID's
 * resource name. Only when every lookup succeeds does it call the private constructor, so every
 * public field of a built instance is non-null. An instance holds nothing beyond these final
 * references.
 */
package com.example.shortplay.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.info.IdRes;
import app.info.LayoutRes;

public final class ActivityLoginBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts the view it is given to ConstraintLayout, so a root of
     * another type fails with ClassCastException once all children have been found.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView appCompatTextView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final AppCompatEditText etCode;

    @NonNull
    public final AppCompatEditText etPhone;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatImageView imageView1;

    @NonNull
    public final AppCompatTextView textView6;

    @NonNull
    public final TextView tvBottomHit;

    @NonNull
    public final AppCompatTextView tvClose;

    @NonNull
    public final AppCompatTextView tvGetCode;

    @NonNull
    public final AppCompatTextView tvSubmit;

    /**
     * view, view2 and view3 are typed as plain View, so bind stores them without a cast and
     * accepts any widget class at those IDs.
     */
    @NonNull
    public final View view;

    @NonNull
    public final View view2;

    @NonNull
    public final View view3;

    /**
     * Reachable only through bind, which hands it references already checked for null; it stores
     * them and does nothing else.
     */
    private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView appCompatTextView, @NonNull CheckBox checkBox,
            @NonNull AppCompatEditText etCode, @NonNull AppCompatEditText etPhone,
            @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView imageView1,
            @NonNull AppCompatTextView textView6, @NonNull TextView tvBottomHit,
            @NonNull AppCompatTextView tvClose, @NonNull AppCompatTextView tvGetCode,
            @NonNull AppCompatTextView tvSubmit, @NonNull View view, @NonNull View view2,
            @NonNull View view3) {
        this.rootView = rootView;
        this.appCompatTextView = appCompatTextView;
        this.checkBox = checkBox;
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.imageView = imageView;
        this.imageView1 = imageView1;
        this.textView6 = textView6;
        this.tvBottomHit = tvBottomHit;
        this.tvClose = tvClose;
        this.tvGetCode = tvGetCode;
        this.tvSubmit = tvSubmit;
        this.view = view;
        this.view2 = view2;
        this.view3 = view3;
    }

    /**
     * Returns the root narrowed to ConstraintLayout, which the ViewBinding interface permits as a
     * covariant return; this is the view to hand to a window or container.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is attached
     * nowhere; the call is the same as inflate(inflater, null, false).
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent reaches the inflater only so it can build layout params for the root;
        // attaching is kept false here and done by addView below, so the root is added once. When
        // attachToParent is true, parent must not be null, or addView throws NullPointerException.
        View root = inflater.inflate(LayoutRes.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // bind runs after any attaching, so if a child is missing the root is already inside
        // parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Works on a view inflated by any means. ViewBindings.findChildViewById searches the root's
     * descendants, not the root itself, and returns null when the root is not a ViewGroup, which
     * makes the first lookup fail.
     */
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        // Each step stores its ID in id before the lookup, so a break leaves id holding exactly
        // the ID that failed; for example, if etCode is absent, id equals IdRes.etCode and the ten
        // later lookups never run.
        missingId: {
            id = IdRes.appCompatTextView;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (appCompatTextView == null) {
                break missingId;
            }

            id = IdRes.check_box;
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = IdRes.etCode;
            AppCompatEditText etCode = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }

            id = IdRes.etPhone;
            AppCompatEditText etPhone = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = IdRes.imageView;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = IdRes.imageView1;
            AppCompatImageView imageView1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = IdRes.textView6;
            AppCompatTextView textView6 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = IdRes.tv_bottom_hit;
            TextView tvBottomHit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBottomHit == null) {
                break missingId;
            }

            id = IdRes.tvClose;
            AppCompatTextView tvClose = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = IdRes.tvGetCode;
            AppCompatTextView tvGetCode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGetCode == null) {
                break missingId;
            }

            id = IdRes.tvSubmit;
            AppCompatTextView tvSubmit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = IdRes.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = IdRes.view2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            id = IdRes.view3;
            View view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned a view; the root is cast last, so a
            // missing child is reported before a root of the wrong type.
            return new ActivityLoginBinding((ConstraintLayout) rootView, appCompatTextView,
                    checkBox, etCode, etPhone, imageView, imageView1, textView6, tvBottomHit,
                    tvClose, tvGetCode, tvSubmit, view, view2, view3);
        }
        // getResourceName turns the numeric ID into its resource name for the message; an ID with
        // no resource entry makes it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
