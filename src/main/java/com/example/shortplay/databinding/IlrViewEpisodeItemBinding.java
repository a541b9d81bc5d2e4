/*
 * Binds the ilr_view_episode_item layout, a FrameLayout root holding three app-defined component
 * views: vBar, vDetail and vInteractive. inflate creates the tree and calls bind. bind finds each
 * component by id and casts it to its class from the videopisode component package, so the layout
 * must declare exactly these classes under these ids. A missing id ends bind with a
 * NullPointerException naming it, so built instances never hold null.
 */
package com.example.shortplay.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.shortplay.ui.view.videopisode.component.AUIEpisodeBarComponent;
import com.example.shortplay.ui.view.videopisode.component.AUIVideoDetailComponent;
import com.example.shortplay.ui.view.videopisode.component.AUIVideoInteractiveComponent;

import com.example.shortplay.R;

public final class IlrViewEpisodeItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AUIEpisodeBarComponent vBar;

    @NonNull
    public final AUIVideoDetailComponent vDetail;

    @NonNull
    public final AUIVideoInteractiveComponent vInteractive;

    private IlrViewEpisodeItemBinding(
            @NonNull FrameLayout rootView,
            @NonNull AUIEpisodeBarComponent vBar,
            @NonNull AUIVideoDetailComponent vDetail,
            @NonNull AUIVideoInteractiveComponent vInteractive) {
        this.rootView = rootView;
        this.vBar = vBar;
        this.vDetail = vDetail;
        this.vInteractive = vInteractive;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IlrViewEpisodeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only shapes the root's LayoutParams during inflation, and addView attaches
     * afterwards. attachToParent true with a null parent throws NullPointerException at
     * parent.addView.
     */
    @NonNull
    public static IlrViewEpisodeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ilr_view_episode_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Inflating the layout has already constructed the three component views before these lookups
     * run, so bind only finds and casts them.
     */
    @NonNull
    public static IlrViewEpisodeItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.vBar;
            // A view under R.id.vBar of another class, such as a plain FrameLayout, fails this
            // cast with ClassCastException instead of the missing-id error.
            AUIEpisodeBarComponent vBar = (AUIEpisodeBarComponent) ViewBindings.findChildViewById(rootView, id);
            if (vBar == null) {
                break missingId;
            }

            // Checked after vBar, so with both vBar and vDetail missing the message names vBar.
            id = R.id.vDetail;
            AUIVideoDetailComponent vDetail = (AUIVideoDetailComponent) ViewBindings.findChildViewById(rootView, id);
            if (vDetail == null) {
                break missingId;
            }

            id = R.id.vInteractive;
            AUIVideoInteractiveComponent vInteractive = (AUIVideoInteractiveComponent) ViewBindings.findChildViewById(rootView, id);
            if (vInteractive == null) {
                break missingId;
            }

            // Reached only when all three components were found. The root must be a FrameLayout or
            // this cast throws.
            return new IlrViewEpisodeItemBinding((FrameLayout) rootView, vBar, vDetail, vInteractive);
        }
        // Converts the id left by the break into its resource name, so the message identifies the
        // component that is missing.
        String idName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
