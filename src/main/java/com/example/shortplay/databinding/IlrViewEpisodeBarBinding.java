/*
 * Binds the ilr_view_episode_bar layout, a ConstraintLayout root holding one AppCompatImageView
 * and two AppCompatTextViews. inflate builds the tree from the resource and passes it to bind.
 * bind looks up imageView1, tvHit and tvNext in that order and throws on the first one absent, so
 * every field of a built instance is non-null.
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

public final class IlrViewEpisodeBarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imageView1;

    @NonNull
    public final AppCompatTextView tvHit;

    @NonNull
    public final AppCompatTextView tvNext;

    private IlrViewEpisodeBarBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imageView1,
            @NonNull AppCompatTextView tvHit,
            @NonNull AppCompatTextView tvNext) {
        this.rootView = rootView;
        this.imageView1 = imageView1;
        this.tvHit = tvHit;
        this.tvNext = tvNext;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's own layout params are not resolved against any
     * container.
     */
    @NonNull
    public static IlrViewEpisodeBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent true needs a non-null parent, because parent.addView runs directly.
     * Otherwise the parent only shapes the root's LayoutParams.
     */
    @NonNull
    public static IlrViewEpisodeBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ilr_view_episode_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IlrViewEpisodeBarBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.imageView1;
            AppCompatImageView imageView1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            // If tvHit and tvNext are both missing, the break here leaves id at tvHit, so only
            // tvHit appears in the message.
            id = R.id.tvHit;
            AppCompatTextView tvHit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHit == null) {
                break missingId;
            }

            id = R.id.tvNext;
            AppCompatTextView tvNext = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            // The root cast runs last, so a root that is not a ConstraintLayout raises
            // ClassCastException only after all three children were found.
            return new IlrViewEpisodeBarBinding((ConstraintLayout) rootView, imageView1, tvHit, tvNext);
        }
        // getResourceName turns the stored id into its package:type/entry name for the exception
        // message.
        String idName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
