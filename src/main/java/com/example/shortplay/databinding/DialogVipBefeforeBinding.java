/*
 * Binds the dialog_vip_befefore layout, exposing its ConstraintLayout root, an ImageView, an
 * AppCompatImageView and two TextViews. inflate hands the inflated root to bind, which finds the
 * four children in declaration order and constructs the binding, or throws a NullPointerException
 * naming the first ID that was absent.
 */
package com.example.shortplay.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.info.IdRes;
import app.info.LayoutRes;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class DialogVipBefeforeBinding implements ViewBinding {
    /**
     * The constraint layout root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain ImageView, so bind accepts any ImageView subclass under image_view2.
     */
    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvNext;

    /**
     * Private; bind is the single caller and supplies views it has already null-checked.
     */
    private DialogVipBefeforeBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ImageView imageView2,
                                     @NonNull AppCompatImageView ivClose,
                                     @NonNull TextView tvLogin, @NonNull TextView tvNext) {
        this.rootView = rootView;
        this.imageView2 = imageView2;
        this.ivClose = ivClose;
        this.tvLogin = tvLogin;
        this.tvNext = tvNext;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVipBefeforeBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the result is not attached and carries no parent-generated layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVipBefeforeBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.dialog_vip_befefore, parent, false);
        if (attachToParent) {
            // Callers passing attachToParent true must also pass a non-null parent, because
            // addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVipBefeforeBinding bind(@NonNull View rootView) {

        int id;
        // Each lookup sets id first; a null result breaks out of the block, skipping the remaining
        // lookups and the constructor.
        missingId:
        {
            id = IdRes.image_view2;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = IdRes.iv_close;
            AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = IdRes.tv_login;
            TextView tvLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = IdRes.tv_next;
            TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout here; calling bind on a view tree with a
            // different root type throws ClassCastException.
            return new DialogVipBefeforeBinding((ConstraintLayout) rootView, imageView2, ivClose,
                    tvLogin, tvNext);
        }
        // getResourceName converts the int ID into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
