/*
 * Binds the dialog_logout_sure layout: a LinearLayoutCompat root holding three TextViews,
 * tvContent, tvNo and tvOk. Callers obtain an instance through inflate or bind; bind resolves the
 * three views in declaration order and stops at the first one that is absent.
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

import app.info.IdRes;
import app.info.LayoutRes;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class DialogLogoutSureBinding implements ViewBinding {
    /**
     * The linear layout root.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvNo;

    @NonNull
    public final TextView tvOk;

    /**
     * Private constructor; bind is the only caller, and it passes non-null views it has already
     * checked.
     */
    private DialogLogoutSureBinding(@NonNull LinearLayoutCompat rootView,
                                    @NonNull TextView tvContent, @NonNull TextView tvNo,
                                    @NonNull TextView tvOk) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvNo = tvNo;
        this.tvOk = tvOk;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLogoutSureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLogoutSureBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.dialog_logout_sure, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLogoutSureBinding bind(@NonNull View rootView) {

        int id;
        // Labelled block: each failed lookup breaks out to the code below with id still set to the
        // view that was not found, so one throw site covers all three checks.
        missingId:
        {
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

            // The root is cast to LinearLayoutCompat; a layout whose root is another type fails
            // here with ClassCastException even if all three children exist.
            return new DialogLogoutSureBinding((LinearLayoutCompat) rootView,
                    tvContent, tvNo, tvOk);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
