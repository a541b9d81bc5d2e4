/*
 * Binds the VIP center layout, whose root is a LinearLayoutCompat holding a Banner and a
 * RectangleIndicator from the com.youth.banner library, a RecyclerView, a check box, and several
 * layouts and text views. The inflate methods create the tree and pass it to bind. bind looks up
 * fourteen children in a fixed order, casts each to its field's class, and throws
 * NullPointerException naming the first ID it cannot find. Only after every lookup succeeds does
 * it build the instance, so no field is ever null. The binding only holds references; it sets no
 * adapter, data or listener on any view.
 */
package com.example.shortplay.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import app.info.IdRes;
import app.info.LayoutRes;

public final class ActivityVipCenterBinding implements ViewBinding {
    /**
     * The root is typed LinearLayoutCompat here, unlike the ConstraintLayout roots of the other
     * activity bindings, so getRoot and the final cast in bind use this class.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * A reference to the library's Banner only; adapter, data and indicator wiring are left to the
     * caller.
     */
    @NonNull
    public final Banner banner;

    /**
     * Looked up with IdRes.check_box, the same ID the login binding uses, but cast here to
     * AppCompatCheckBox; each binding checks its own layout's class.
     */
    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final ConstraintLayout clTop;

    @NonNull
    public final RectangleIndicator indicator;

    @NonNull
    public final AppCompatImageView ivBack;

    /**
     * A descendant found by ID, never the root itself, because findChildViewById searches only
     * below the view passed to bind.
     */
    @NonNull
    public final LinearLayoutCompat linearLayoutCompat;

    /**
     * The RecyclerView is bound without an adapter or layout manager; those must be set before it
     * can show items.
     */
    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final AppCompatTextView textView2;

    @NonNull
    public final AppCompatTextView textView3;

    @NonNull
    public final AppCompatTextView textView4;

    @NonNull
    public final AppCompatTextView textView5;

    /**
     * Cast to AppCompatTextView here, whereas the login binding types its tv_bottom_hit view as a
     * plain TextView; the cast in bind follows this field's type.
     */
    @NonNull
    public final AppCompatTextView tvBottomHit;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final AppCompatTextView tvSure;

    /**
     * Reached only from bind, after all fourteen lookups succeeded.
     */
    private ActivityVipCenterBinding(@NonNull LinearLayoutCompat rootView, @NonNull Banner banner,
            @NonNull AppCompatCheckBox checkBox, @NonNull ConstraintLayout clTop,
            @NonNull RectangleIndicator indicator, @NonNull AppCompatImageView ivBack,
            @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull RecyclerView rv,
            @NonNull AppCompatTextView textView2, @NonNull AppCompatTextView textView3,
            @NonNull AppCompatTextView textView4, @NonNull AppCompatTextView textView5,
            @NonNull AppCompatTextView tvBottomHit, @NonNull AppCompatTextView tvContent,
            @NonNull AppCompatTextView tvSure) {
        this.rootView = rootView;
        this.banner = banner;
        this.checkBox = checkBox;
        this.clTop = clTop;
        this.indicator = indicator;
        this.ivBack = ivBack;
        this.linearLayoutCompat = linearLayoutCompat;
        this.rv = rv;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.tvBottomHit = tvBottomHit;
        this.tvContent = tvContent;
        this.tvSure = tvSure;
    }

    /**
     * Covariant return of the LinearLayoutCompat root, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives the inflater layout params only; attachment happens once through addView,
        // and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutRes.activity_vip_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Lookups run in field order, banner first and tvSure last; each is cast right after it is
     * found, so a view of the wrong class throws ClassCastException at its own step.
     */
    @NonNull
    public static ActivityVipCenterBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        // Because id is rewritten just before each lookup, a break reports the first gap only; if
        // both indicator and rv are absent, the message names indicator.
        missingId: {
            id = IdRes.banner;
            Banner banner = (Banner) ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = IdRes.check_box;
            AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = IdRes.clTop;
            ConstraintLayout clTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTop == null) {
                break missingId;
            }

            id = IdRes.indicator;
            RectangleIndicator indicator = (RectangleIndicator) ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = IdRes.ivBack;
            AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = IdRes.linear_layout_compat;
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutCompat == null) {
                break missingId;
            }

            id = IdRes.rv;
            RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = IdRes.textView2;
            AppCompatTextView textView2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = IdRes.textView3;
            AppCompatTextView textView3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = IdRes.textView4;
            AppCompatTextView textView4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = IdRes.textView5;
            AppCompatTextView textView5 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            // The cast is to AppCompatTextView, so at this ID the layout must use that class or a
            // subclass.
            id = IdRes.tv_bottom_hit;
            AppCompatTextView tvBottomHit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBottomHit == null) {
                break missingId;
            }

            id = IdRes.tvContent;
            AppCompatTextView tvContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = IdRes.tv_sure;
            AppCompatTextView tvSure = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            // The root is cast after all children are found, so a non-LinearLayoutCompat root
            // surfaces only once the layout's children are complete.
            return new ActivityVipCenterBinding((LinearLayoutCompat) rootView, banner, checkBox, clTop, indicator, ivBack, linearLayoutCompat, rv, textView2, textView3, textView4, textView5, tvBottomHit, tvContent, tvSure);
        }
        // getResourceName maps the numeric ID to its resource name for the message and throws
        // Resources.NotFoundException if no entry exists.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
