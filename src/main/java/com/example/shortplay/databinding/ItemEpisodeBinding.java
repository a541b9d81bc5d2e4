/*
 * Binds the item_episode layout, a ConstraintLayout root holding an AppCompatImageView named ivVip
 * and an AppCompatTextView named tvNumber. inflate creates the tree and calls bind. bind checks
 * ivVip, then tvNumber, and returns a fully populated instance or throws a NullPointerException
 * naming the first id not found.
 */
package com.example.shortplay.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.shortplay.R;

public final class ItemEpisodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivVip;

    @NonNull
    public final AppCompatTextView tvNumber;

    private ItemEpisodeBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivVip,
            @NonNull AppCompatTextView tvNumber) {
        this.rootView = rootView;
        this.ivVip = ivVip;
        this.tvNumber = tvNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing the parent with attachToParent false gives the root LayoutParams built for that
     * parent without adding it. Passing true with a null parent throws at parent.addView.
     */
    @NonNull
    public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_episode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEpisodeBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // ivVip is looked up first, so if both views are absent the message names ivVip only.
            id = R.id.ivVip;
            AppCompatImageView ivVip = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.tvNumber;
            AppCompatTextView tvNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded. The root must be a ConstraintLayout or
            // this cast throws ClassCastException.
            return new ItemEpisodeBinding((ConstraintLayout) rootView, ivVip, tvNumber);
        }
        // The resource name of the id left by the break becomes part of the exception message.
        String idName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
