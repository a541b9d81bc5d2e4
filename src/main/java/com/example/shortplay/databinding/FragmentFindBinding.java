/*
 * Binds the fragment_find layout, whose ConstraintLayout root must contain an
 * AUIVideoEpisodeListView under aui_episode_view. inflate produces the root and bind resolves that
 * one child, returning the binding or throwing a NullPointerException with the ID's resource name.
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

import com.example.shortplay.ui.view.videopisode.view.AUIVideoEpisodeListView;

import app.info.IdRes;
import app.info.LayoutRes;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class FragmentFindBinding implements ViewBinding {
    /**
     * The constraint layout root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The aui episode list view.
     */
    @NonNull
    public final AUIVideoEpisodeListView auiEpisodeView;

    /**
     * Private; instances are built in bind only after the episode list view has been found.
     */
    private FragmentFindBinding(@NonNull ConstraintLayout rootView,
                                @NonNull AUIVideoEpisodeListView auiEpisodeView) {
        this.rootView = rootView;
        this.auiEpisodeView = auiEpisodeView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the fragment_find root;
        // attachment to parent, when requested, happens next.
        View root = inflater.inflate(LayoutRes.fragment_find, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFindBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            id = IdRes.aui_episode_view;
            // A view of another class under aui_episode_view throws ClassCastException from this
            // cast instead of the missing-ID exception.
            AUIVideoEpisodeListView auiEpisodeView = (AUIVideoEpisodeListView) ViewBindings.findChildViewById(rootView, id);
            if (auiEpisodeView == null) {
                break missingId;
            }

            return new FragmentFindBinding((ConstraintLayout) rootView, auiEpisodeView);
        }
        // With a single lookup, id here is always aui_episode_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
