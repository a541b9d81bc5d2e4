/*
 * Binds the dialog_update layout: a ConstraintLayout root with a nested ConstraintLayout, a
 * LinearLayoutCompat, an AppCompatSeekBar and four TextViews. inflate inflates the layout and
 * delegates to bind, which resolves the seven children in a fixed order and throws on the first
 * one it cannot find. The fields are public and final and are set once by the private constructor,
 * so a binding keeps pointing at the view tree it was built from.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.info.IdRes;
import app.info.LayoutRes;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class DialogUpdateBinding implements ViewBinding {
    /**
     * The constraint layout root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clSeekbar;

    @NonNull
    public final LinearLayoutCompat linearLayoutCompat3;

    @NonNull
    public final AppCompatSeekBar seekbar;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvNo;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvProgress;

    /**
     * Parameter order matches the field declarations and the lookup order in bind, which passes
     * the views positionally.
     */
    private DialogUpdateBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ConstraintLayout clSeekbar,
                                @NonNull LinearLayoutCompat linearLayoutCompat3,
                                @NonNull AppCompatSeekBar seekbar, @NonNull TextView tvContent,
                                @NonNull TextView tvNo, @NonNull TextView tvOk,
                                @NonNull TextView tvProgress) {
        this.rootView = rootView;
        this.clSeekbar = clSeekbar;
        this.linearLayoutCompat3 = linearLayoutCompat3;
        this.seekbar = seekbar;
        this.tvContent = tvContent;
        this.tvNo = tvNo;
        this.tvOk = tvOk;
        this.tvProgress = tvProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout attributes in dialog_update are not turned into
        // layout params at inflation time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // attachToRoot is false here even when attachToParent is true, so the returned view is the
        // layout root; attachment is done separately below.
        View root = inflater.inflate(LayoutRes.dialog_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUpdateBinding bind(@NonNull View rootView) {

        int id;
        // Lookups run cl_seekbar, linear_layout_compat3, seekbar, tv_content, tv_no, tv_ok,
        // tv_progress. For example, if both seekbar and tv_ok are missing, id is IdRes.seekbar at
        // the break and only that name appears in the message.
        missingId:
        {
            id = IdRes.cl_seekbar;
            ConstraintLayout clSeekbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clSeekbar == null) {
                break missingId;
            }

            id = IdRes.linear_layout_compat3;
            LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutCompat3 == null) {
                break missingId;
            }

            id = IdRes.seekbar;
            // A view under this ID that is not an AppCompatSeekBar fails the cast with
            // ClassCastException instead of taking the missing-ID path.
            AppCompatSeekBar seekbar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekbar == null) {
                break missingId;
            }

            id = IdRes.tv_content;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = IdRes.tv_no;
            TextView tvNo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNo == null) {
                break missingId;
            }

            id = IdRes.tv_ok;
            TextView tvOk = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = IdRes.tv_progress;
            TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null views.
            return new DialogUpdateBinding((ConstraintLayout) rootView, clSeekbar,
                    linearLayoutCompat3, seekbar, tvContent, tvNo, tvOk, tvProgress);
        }
        // The thrown type is NullPointerException, so a caller handling a missing view must catch
        // that type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
