/*
 * Binds the details layout, which holds an AUIVideoEpisodeListView from this app's view package
 * and six image, text and linear-layout views. The inflate methods create the view tree and pass
 * it to bind. bind finds the seven children in a fixed order, casts each to its declared class,
 * and throws NullPointerException with the resource name of the first ID it cannot find. A built
 * instance therefore has every field set, and it keeps no other state.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.shortplay.ui.view.videopisode.view.AUIVideoEpisodeListView;

import app.info.IdRes;
import app.info.LayoutRes;

public final class ActivityMvDetailsBinding implements ViewBinding {
    /**
     * Root typed as ConstraintLayout; bind casts to it after all children are found, and getRoot
     * returns it unchanged.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * bind casts the found view to this custom class, so the layout must use
     * AUIVideoEpisodeListView or a subclass at that ID, or ClassCastException is thrown.
     */
    @NonNull
    public final AUIVideoEpisodeListView auiEpisodeView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final ImageView ivEmpty;

    /**
     * The platform LinearLayout, while llEmpty is a LinearLayoutCompat; each cast in bind must
     * match the class the layout declares for that ID.
     */
    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final LinearLayoutCompat llEmpty;

    @NonNull
    public final TextView tvBlack;

    @NonNull
    public final TextView tvEmpty;

    /**
     * Only bind calls this, with all seven children already checked for null.
     */
    private ActivityMvDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AUIVideoEpisodeListView auiEpisodeView, @NonNull AppCompatImageView ivBack,
            @NonNull ImageView ivEmpty, @NonNull LinearLayout llBack,
            @NonNull LinearLayoutCompat llEmpty, @NonNull TextView tvBlack,
            @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.auiEpisodeView = auiEpisodeView;
        this.ivBack = ivBack;
        this.ivEmpty = ivEmpty;
        this.llBack = llBack;
        this.llEmpty = llEmpty;
        this.tvBlack = tvBlack;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMvDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMvDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is done by addView, once, and then
        // parent must not be null.
        View root = inflater.inflate(LayoutRes.activity_mv_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Accepts any view whose descendants carry these IDs; findChildViewById does not match the
     * root's own ID.
     */
    @NonNull
    public static ActivityMvDetailsBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        // id is set before each lookup, so after a break it holds the failing ID; if only tvEmpty
        // is absent, all six earlier lookups succeed and id ends as IdRes.tvEmpty.
        missingId: {
            id = IdRes.aui_episode_view;
            // findChildViewById returns whatever view carries the ID, so a wrong class fails at
            // this cast with ClassCastException rather than at the null check.
            AUIVideoEpisodeListView auiEpisodeView = (AUIVideoEpisodeListView) ViewBindings.findChildViewById(rootView, id);
            if (auiEpisodeView == null) {
                break missingId;
            }

            id = IdRes.ivBack;
            AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = IdRes.ivEmpty;
            ImageView ivEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = IdRes.llBack;
            LinearLayout llBack = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = IdRes.llEmpty;
            LinearLayoutCompat llEmpty = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = IdRes.tvBlack;
            TextView tvBlack = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBlack == null) {
                break missingId;
            }

            id = IdRes.tvEmpty;
            TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root cast comes last.
            return new ActivityMvDetailsBinding((ConstraintLayout) rootView, auiEpisodeView,
                    ivBack, ivEmpty, llBack, llEmpty, tvBlack, tvEmpty);
        }
        // The numeric ID is turned into its resource name so the message shows a readable name; an
        // unknown ID makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
