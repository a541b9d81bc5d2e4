/*
 * Binds the main layout: a ConstraintLayout named bottom, three TextViews, a ViewPager2, and the
 * root exposed a second time as main. The inflate methods build the tree and hand it to bind. bind
 * resolves the children in order and throws NullPointerException naming the first ID it cannot
 * find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.info.IdRes;
import app.info.LayoutRes;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * The same object as main; both fields are filled from the one rootView that bind receives.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bottom;

    @NonNull
    public final TextView ivFind;

    @NonNull
    public final TextView ivHome;

    @NonNull
    public final TextView ivMe;

    /**
     * Not looked up by ID like the other fields: bind assigns the root itself here, since
     * findChildViewById only searches below the root.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final ViewPager2 vp;

    private ActivityMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottom, @NonNull TextView ivFind, @NonNull TextView ivHome,
            @NonNull TextView ivMe, @NonNull ConstraintLayout main, @NonNull ViewPager2 vp) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.ivFind = ivFind;
        this.ivHome = ivHome;
        this.ivMe = ivMe;
        this.main = main;
        this.vp = vp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params while attaching stays false;
        // attaching happens once, via addView, and then needs a non-null parent.
        View root = inflater.inflate(LayoutRes.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId: {
            id = IdRes.bottom;
            ConstraintLayout bottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }

            id = IdRes.ivFind;
            TextView ivFind = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ivFind == null) {
                break missingId;
            }

            id = IdRes.ivHome;
            TextView ivHome = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ivHome == null) {
                break missingId;
            }

            id = IdRes.ivMe;
            TextView ivMe = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ivMe == null) {
                break missingId;
            }

            // No lookup or null check: the root cannot be missing. If the root is not a
            // ConstraintLayout, the cast throws ClassCastException here, before vp is checked.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = IdRes.vp;
            ViewPager2 vp = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (vp == null) {
                break missingId;
            }

            return new ActivityMainBinding((ConstraintLayout) rootView, bottom, ivFind, ivHome,
                    ivMe, main, vp);
        }
        // id still holds the ID of the failed lookup, so the message names that view, for example
        // the ViewPager2 ID when only vp is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
