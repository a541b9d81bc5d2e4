/*
 * Binds the item_home layout: a LinearLayoutCompat root, a ConstraintLayout clItem1, a
 * ShapeableImageView sivVideo and five TextViews. inflate turns the layout resource into a view
 * tree and passes it to bind. bind finds each of the seven ids in field order, casts it to its
 * declared type and throws on the first missing one, so built instances never carry nulls. getRoot
 * returns the LinearLayoutCompat that the tree was bound on.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import com.example.shortplay.R;

public final class ItemHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * bind only requires that a view with this id exists under the root and is a ConstraintLayout.
     * Its position in the tree is not checked.
     */
    @NonNull
    public final ConstraintLayout clItem1;

    @NonNull
    public final ShapeableImageView sivVideo;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvEpisode;

    /**
     * tvLabel1 and tvLabel2 are separate fields, and bind requires both ids to exist even if a
     * caller fills only one of them.
     */
    @NonNull
    public final TextView tvLabel1;

    @NonNull
    public final TextView tvLabel2;

    @NonNull
    public final TextView tvTitle;

    private ItemHomeBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull ConstraintLayout clItem1,
            @NonNull ShapeableImageView sivVideo,
            @NonNull TextView tvContent,
            @NonNull TextView tvEpisode,
            @NonNull TextView tvLabel1,
            @NonNull TextView tvLabel2,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clItem1 = clItem1;
        this.sivVideo = sivVideo;
        this.tvContent = tvContent;
        this.tvEpisode = tvEpisode;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only shapes the root's LayoutParams during inflation. Attaching happens
     * afterwards via addView, which throws if attachToParent is true and parent is null.
     */
    @NonNull
    public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The lookups stop at the first gap. With tvLabel1 and tvTitle both absent, the break
            // at tvLabel1 leaves id there, so the message names tvLabel1 only.
            id = R.id.clItem1;
            ConstraintLayout clItem1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clItem1 == null) {
                break missingId;
            }

            id = R.id.sivVideo;
            ShapeableImageView sivVideo = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (sivVideo == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvEpisode;
            TextView tvEpisode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEpisode == null) {
                break missingId;
            }

            id = R.id.tvLabel1;
            TextView tvLabel1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLabel1 == null) {
                break missingId;
            }

            id = R.id.tvLabel2;
            TextView tvLabel2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLabel2 == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayoutCompat, not ConstraintLayout. A layout whose root is
            // another class throws ClassCastException here, after every lookup has passed.
            return new ItemHomeBinding((LinearLayoutCompat) rootView, clItem1, sivVideo, tvContent,
                    tvEpisode, tvLabel1, tvLabel2, tvTitle);
        }
        // Converts the id held at the break into its resource name for the message.
        String idName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
