/*
 * Binds the agreement dialog layout: three TextViews under a LinearLayoutCompat root, one for
 * content and two for the answers. The inflate methods build the tree and hand it to bind. bind
 * checks the children in order and throws NullPointerException with the name of the first missing
 * ID. The instance holds only references and sets no text or click listener.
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

public final class DialogAgreementBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Found by ID below the root; its text and any links are left to the caller.
     */
    @NonNull
    public final TextView tvContent;

    /**
     * tvNo and tvOk are plain TextViews; any click handling is set on them outside this class.
     */
    @NonNull
    public final TextView tvNo;

    @NonNull
    public final TextView tvOk;

    private DialogAgreementBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull TextView tvContent, @NonNull TextView tvNo, @NonNull TextView tvOk) {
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
    public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent affects only the layout params; attachment is done once by addView and needs a
        // non-null parent.
        View root = inflater.inflate(LayoutRes.dialog_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static DialogAgreementBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        // id is assigned before each lookup, so if tvContent is present but tv_no is absent, the
        // message names tv_no and tv_ok is never searched.
        missingId: {
            id = IdRes.tvContent;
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

            // The root is cast to LinearLayoutCompat only after all three children are found.
            return new DialogAgreementBinding((LinearLayoutCompat) rootView, tvContent, tvNo, tvOk);
        }
        // getResourceName gives the ID's name for the message and throws
        // Resources.NotFoundException if the ID is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
