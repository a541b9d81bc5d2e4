/*
 * Binds the ilr_view_video_interactive layout: a LinearLayout root with two LinearLayouts,
 * layoutLike and layoutCollect, plus an ImageView and a TextView named for each of like and
 * collect. inflate produces the tree and hands it to bind. bind looks up all six ids in a fixed
 * order and fails on the first missing one. The final fields are set only by the private
 * constructor, so a caller gets either all six views or an exception.
 */
package com.example.shortplay.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.shortplay.R;

public final class IlrViewVideoInteractiveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCollect;

    @NonNull
    public final ImageView ivLike;

    /**
     * Held as separate fields from ivCollect and tvCollect, so each of the three collect views can
     * be reached without searching the tree. The same holds for the three like views.
     */
    @NonNull
    public final LinearLayout layoutCollect;

    @NonNull
    public final LinearLayout layoutLike;

    @NonNull
    public final TextView tvCollect;

    @NonNull
    public final TextView tvLike;

    private IlrViewVideoInteractiveBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView ivCollect,
            @NonNull ImageView ivLike,
            @NonNull LinearLayout layoutCollect,
            @NonNull LinearLayout layoutLike,
            @NonNull TextView tvCollect,
            @NonNull TextView tvLike) {
        this.rootView = rootView;
        this.ivCollect = ivCollect;
        this.ivLike = ivLike;
        this.layoutCollect = layoutCollect;
        this.layoutLike = layoutLike;
        this.tvCollect = tvCollect;
        this.tvLike = tvLike;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IlrViewVideoInteractiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for LayoutParams during inflation, and addView attaches afterwards.
     * With attachToParent true and a null parent, this throws NullPointerException.
     */
    @NonNull
    public static IlrViewVideoInteractiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ilr_view_video_interactive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IlrViewVideoInteractiveBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The lookup order decides which id gets reported. With ivLike and tvLike both
            // missing, the break at ivLike leaves id there, so the message names ivLike.
            id = R.id.ivCollect;
            ImageView ivCollect = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCollect == null) {
                break missingId;
            }

            id = R.id.ivLike;
            ImageView ivLike = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }

            id = R.id.layoutCollect;
            LinearLayout layoutCollect = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutCollect == null) {
                break missingId;
            }

            id = R.id.layoutLike;
            LinearLayout layoutLike = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutLike == null) {
                break missingId;
            }

            id = R.id.tvCollect;
            TextView tvCollect = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCollect == null) {
                break missingId;
            }

            id = R.id.tvLike;
            TextView tvLike = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLike == null) {
                break missingId;
            }

            // ivCollect and ivLike share a type, as do the two layouts and the two TextViews.
            // Swapping either pair here would still compile, so the argument order must match the
            // constructor's parameters exactly.
            return new IlrViewVideoInteractiveBinding((LinearLayout) rootView, ivCollect, ivLike,
                    layoutCollect, layoutLike, tvCollect, tvLike);
        }
        // getResourceName reports the id held when the block was left.
        String idName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
