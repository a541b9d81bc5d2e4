/*
 * Binds the fragment_home layout, exposing a TabLayout and a ViewPager2 under a ConstraintLayout
 * root. inflate inflates the layout and delegates to bind, which looks up the TabLayout first and
 * the ViewPager2 second, and throws if either is missing.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.info.IdRes;
import app.info.LayoutRes;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class FragmentHomeBinding implements ViewBinding {
    /**
     * The constraint layout root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tl;

    @NonNull
    public final ViewPager2 vp;

    /**
     * Called only from bind, with both children already resolved.
     */
    private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tl,
                                @NonNull ViewPager2 vp) {
        this.rootView = rootView;
        this.tl = tl;
        this.vp = vp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Passing parent with attachToRoot false yields the layout root with parent-derived layout
        // params; the explicit addView below attaches it only when asked.
        View root = inflater.inflate(LayoutRes.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            // If the TabLayout lookup fails, the ViewPager2 is never looked up and the message
            // names IdRes.tl's resource.
            id = IdRes.tl;
            TabLayout tl = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tl == null) {
                break missingId;
            }

            id = IdRes.vp;
            ViewPager2 vp = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (vp == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new FragmentHomeBinding((ConstraintLayout) rootView, tl, vp);
        }
        // Resolves the failing ID to its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
