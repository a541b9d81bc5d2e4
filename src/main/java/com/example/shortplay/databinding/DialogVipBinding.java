/*
 * Binds the dialog_vip layout to twelve typed child views under a LinearLayoutCompat root: two
 * CheckBoxes, a ConstraintLayout, two LinearLayoutCompats, a RecyclerView, five TextViews and an
 * AppCompatTextView. Callers go through inflate or bind; inflate inflates dialog_vip and passes
 * the root to bind. bind looks up the twelve IDs one after another under the root and constructs
 * the binding only once all are non-null; the first null result ends the search and becomes the ID
 * in the thrown exception. The views are held as public final fields, so code using the binding
 * reads them directly without further lookups.
 */
package com.example.shortplay.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.info.IdRes;
import app.info.LayoutRes;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class DialogVipBinding implements ViewBinding {
    /**
     * The linear layout root.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final CheckBox checkBoxPay;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final LinearLayoutCompat linearLayoutCompat;

    @NonNull
    public final LinearLayoutCompat linearLayoutCompat2;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final TextView textView9;

    @NonNull
    public final TextView tvBottomHit;

    @NonNull
    public final TextView tvPricePay;

    /**
     * Declared as AppCompatTextView rather than TextView, so the view under tv_sure must be that
     * class or a subclass for the cast in bind to succeed.
     */
    @NonNull
    public final AppCompatTextView tvSure;

    /**
     * Thirteen positional parameters: the root first, then the children in the same order bind
     * finds them. Reordering here requires the same change in the constructor call inside bind.
     */
    private DialogVipBinding(@NonNull LinearLayoutCompat rootView, @NonNull CheckBox checkBox,
                             @NonNull CheckBox checkBoxPay,
                             @NonNull ConstraintLayout constraintLayout,
                             @NonNull LinearLayoutCompat linearLayoutCompat,
                             @NonNull LinearLayoutCompat linearLayoutCompat2,
                             @NonNull RecyclerView rv, @NonNull TextView textView10,
                             @NonNull TextView textView8, @NonNull TextView textView9,
                             @NonNull TextView tvBottomHit, @NonNull TextView tvPricePay,
                             @NonNull AppCompatTextView tvSure) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.checkBoxPay = checkBoxPay;
        this.constraintLayout = constraintLayout;
        this.linearLayoutCompat = linearLayoutCompat;
        this.linearLayoutCompat2 = linearLayoutCompat2;
        this.rv = rv;
        this.textView10 = textView10;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.tvBottomHit = tvBottomHit;
        this.tvPricePay = tvPricePay;
        this.tvSure = tvSure;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVipBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflate with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVipBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater for layout params only; returning the dialog_vip root
        // rather than the parent is what lets bind cast it to LinearLayoutCompat.
        View root = inflater.inflate(LayoutRes.dialog_vip, parent, false);
        // Attachment is done with addView after inflation, so it requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVipBinding bind(@NonNull View rootView) {

        int id;
        // The order of lookups fixes which ID is reported: with both check_box_pay and tv_sure
        // absent, the break happens at check_box_pay and the message names that resource.
        missingId:
        {
            id = IdRes.check_box;
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = IdRes.check_box_pay;
            CheckBox checkBoxPay = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkBoxPay == null) {
                break missingId;
            }

            id = IdRes.constraint_layout;
            // The view under constraint_layout is cast to ConstraintLayout; any other class throws
            // ClassCastException here, before the null check.
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = IdRes.linear_layout_compat;
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutCompat == null) {
                break missingId;
            }

            id = IdRes.linear_layout_compat2;
            LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutCompat2 == null) {
                break missingId;
            }

            id = IdRes.rv;
            RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            // The TextView IDs are looked up as text_view10, text_view8, text_view9, following
            // field declaration order rather than numeric order.
            id = IdRes.text_view10;
            TextView textView10 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            id = IdRes.text_view8;
            TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }

            id = IdRes.text_view9;
            TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            id = IdRes.tv_bottom_hit;
            TextView tvBottomHit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBottomHit == null) {
                break missingId;
            }

            id = IdRes.tv_price_pay;
            TextView tvPricePay = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPricePay == null) {
                break missingId;
            }

            id = IdRes.tv_sure;
            AppCompatTextView tvSure = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed; the root cast requires dialog_vip's
            // root to be a LinearLayoutCompat.
            return new DialogVipBinding((LinearLayoutCompat) rootView, checkBox, checkBoxPay,
                    constraintLayout, linearLayoutCompat, linearLayoutCompat2, rv, textView10,
                    textView8, textView9, tvBottomHit, tvPricePay, tvSure);
        }
        // Reached only via break, so id is the single ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
