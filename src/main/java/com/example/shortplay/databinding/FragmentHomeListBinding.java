/*
 * Binds the fragment_home_list layout, whose root is a SmartRefreshLayout containing a
 * RecyclerView under the rv ID. inflate passes the inflated root to bind, which finds the
 * RecyclerView and then reuses the root itself for the SmartRefreshLayout field instead of looking
 * it up by ID. As a result, getRoot() and the sr field return the same object.
 */
package com.example.shortplay.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.info.IdRes;
import app.info.LayoutRes;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class FragmentHomeListBinding implements ViewBinding {
    /**
     * The smart refresh layout root.
     */
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final RecyclerView rv;

    /**
     * Holds the same instance as rootView, because bind passes the root for both constructor
     * arguments.
     */
    @NonNull
    public final SmartRefreshLayout sr;

    private FragmentHomeListBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView rv,
                                    @NonNull SmartRefreshLayout sr) {
        this.rootView = rootView;
        this.rv = rv;
        this.sr = sr;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeListBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot stays false so the returned view is the SmartRefreshLayout root that bind
        // casts.
        View root = inflater.inflate(LayoutRes.fragment_home_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = IdRes.rv;
            // This is the single ID lookup, so a missing RecyclerView is the only case that
            // reaches the throw below.
            RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }
            // The root view doubles as the refresh layout.
            SmartRefreshLayout sr = (SmartRefreshLayout) rootView;
            // sr is passed twice, once as the root and once as the refresh-layout field; a root
            // that is not a SmartRefreshLayout has already failed at the cast above.
            return new FragmentHomeListBinding(sr, rv, sr);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
