/*
 * Binds the ilr_view_video_detail layout, a LinearLayout root with two TextViews, tvDescription
 * and tvTitle. inflate builds the tree and delegates to bind. bind resolves both ids in order and
 * either returns an instance with both fields set or throws naming the first absent id.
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

import com.example.shortplay.R;

public final class IlrViewVideoDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    private IlrViewVideoDetailBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView tvDescription,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IlrViewVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent true requires a non-null parent, since parent.addView is called
     * directly after inflation.
     */
    @NonNull
    public static IlrViewVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ilr_view_video_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IlrViewVideoDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // tvDescription is checked before tvTitle, so with both missing the error names
            // tvDescription.
            id = R.id.tvDescription;
            TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, and this cast runs only after both lookups succeed.
            return new IlrViewVideoDetailBinding((LinearLayout) rootView, tvDescription, tvTitle);
        }
        // The id left by the break becomes a package:type/entry name for the message.
        String idName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
