/*
 * Wraps the fragment_me view tree in one object whose final fields point at twenty-one child views
 * plus the root ConstraintLayout. A caller either calls inflate, which builds the tree from the
 * layout resource and hands it to bind, or calls bind directly on a tree that already exists. bind
 * resolves each id in a fixed order and fails fast on the first id it cannot find, so a
 * constructed instance never holds a null view. Every field is set once in the private
 * constructor, so one instance stays tied to one view tree.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import com.example.shortplay.R;

public final class FragmentMeBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, so callers see it typed as ConstraintLayout, which
     * matches the cast bind applies to the root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView appCompatImageView;

    @NonNull
    public final ImageView ivBind;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final LinearLayoutCompat ll1;

    @NonNull
    public final ShapeableImageView sivHeader;

    /**
     * tvAbout and the other tv-prefixed fields declared as LinearLayout expose container methods,
     * not TextView ones. The cast in bind throws ClassCastException if the layout puts another
     * class under one of these ids.
     */
    @NonNull
    public final LinearLayout tvAbout;

    @NonNull
    public final LinearLayout tvAgreement;

    @NonNull
    public final LinearLayout tvCancellation;

    @NonNull
    public final LinearLayout tvChangePhone;

    @NonNull
    public final LinearLayout tvCollection;

    @NonNull
    public final LinearLayout tvCustomer;

    @NonNull
    public final LinearLayout tvDhVip;

    @NonNull
    public final LinearLayout tvFeedback;

    @NonNull
    public final LinearLayout tvHistory;

    @NonNull
    public final LinearLayout tvLike;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final LinearLayout tvLogout;

    /**
     * tvNickname must be an AppCompatTextView in the layout, while tvLogin and tvVipDay only need
     * to be some TextView, because bind casts to exactly these declared types.
     */
    @NonNull
    public final AppCompatTextView tvNickname;

    @NonNull
    public final LinearLayout tvServiceTerms;

    @NonNull
    public final TextView tvVipDay;

    /**
     * Typed as plain View, so bind stores whatever view class sits under R.id.view without any
     * cast.
     */
    @NonNull
    public final View view;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null. Arguments arrive in field declaration order.
     */
    private FragmentMeBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull ImageView ivBind,
            @NonNull ImageView ivVip,
            @NonNull LinearLayoutCompat ll1,
            @NonNull ShapeableImageView sivHeader,
            @NonNull LinearLayout tvAbout,
            @NonNull LinearLayout tvAgreement,
            @NonNull LinearLayout tvCancellation,
            @NonNull LinearLayout tvChangePhone,
            @NonNull LinearLayout tvCollection,
            @NonNull LinearLayout tvCustomer,
            @NonNull LinearLayout tvDhVip,
            @NonNull LinearLayout tvFeedback,
            @NonNull LinearLayout tvHistory,
            @NonNull LinearLayout tvLike,
            @NonNull TextView tvLogin,
            @NonNull LinearLayout tvLogout,
            @NonNull AppCompatTextView tvNickname,
            @NonNull LinearLayout tvServiceTerms,
            @NonNull TextView tvVipDay,
            @NonNull View view) {
        this.rootView = rootView;
        this.appCompatImageView = appCompatImageView;
        this.ivBind = ivBind;
        this.ivVip = ivVip;
        this.ll1 = ll1;
        this.sivHeader = sivHeader;
        this.tvAbout = tvAbout;
        this.tvAgreement = tvAgreement;
        this.tvCancellation = tvCancellation;
        this.tvChangePhone = tvChangePhone;
        this.tvCollection = tvCollection;
        this.tvCustomer = tvCustomer;
        this.tvDhVip = tvDhVip;
        this.tvFeedback = tvFeedback;
        this.tvHistory = tvHistory;
        this.tvLike = tvLike;
        this.tvLogin = tvLogin;
        this.tvLogout = tvLogout;
        this.tvNickname = tvNickname;
        this.tvServiceTerms = tvServiceTerms;
        this.tvVipDay = tvVipDay;
        this.view = view;
    }

    /**
     * Returns the same view that was passed to bind, narrowed from the View type that ViewBinding
     * declares.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater cannot resolve the layout root's layout_width and
     * layout_height against a container. Use the three-argument form when the destination parent
     * is known.
     */
    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to LayoutInflater only so it can build matching LayoutParams, and attaching
     * is always done afterwards through addView. Passing attachToParent true with a null parent
     * reaches parent.addView and throws NullPointerException.
     */
    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_me, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the root was attached, so a missing id throws even after the
        // root has already been added to parent.
        return bind(root);
    }

    /**
     * Accepts any already inflated tree whose root is a ConstraintLayout. The root cast happens
     * only at construction, after every child lookup succeeds, so a wrong root type surfaces as
     * ClassCastException, not as the missing-id error.
     */
    @NonNull
    public static FragmentMeBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that it still holds the last id tried when a break
        // leaves the block.
        int id;
        // Each failed lookup breaks out of this block to the throw below. The block ends in a
        // return, so control reaches the throw only through a break.
        missingId:
        {
            // Lookups run in field order, and the first missing id stops the rest. If both ivVip
            // and tvLogin are absent, the message names only ivVip.
            id = R.id.appCompatImageView;
            // findChildViewById returns null when no view with this id is found under rootView. A
            // view that exists but has another class makes the cast throw ClassCastException
            // instead.
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageView == null) {
                break missingId;
            }

            id = R.id.ivBind;
            ImageView ivBind = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBind == null) {
                break missingId;
            }

            id = R.id.ivVip;
            ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.ll1;
            LinearLayoutCompat ll1 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (ll1 == null) {
                break missingId;
            }

            id = R.id.sivHeader;
            ShapeableImageView sivHeader = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (sivHeader == null) {
                break missingId;
            }

            id = R.id.tvAbout;
            LinearLayout tvAbout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tvAbout == null) {
                break missingId;
            }

            id = R.id.tvAgreement;
            LinearLayout tvAgreement = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.tvCancellation;
            LinearLayout tvCancellation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tvCancellation == null) {
                break missingId;
            }

            id = R.id.tvChangePhone;
            LinearLayout tvChangePhone = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tvChangePhone == null) {
                break missingId;
            }

            id = R.id.tvCollection;
            LinearLayout tvCollection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tvCollection == null) {
                break missingId;
            }

            id = R.id.tvCustomer;
            LinearLayout tvCustomer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tvCustomer == null) {
                break missingId;
            }

            id = R.id.tvDhVip;
            LinearLayout tvDhVip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tvDhVip == null) {
                break missingId;
            }

            id = R.id.tvFeedback;
            LinearLayout tvFeedback = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tvFeedback == null) {
                break missingId;
            }

            id = R.id.tvHistory;
            LinearLayout tvHistory = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tvHistory == null) {
                break missingId;
            }

            id = R.id.tvLike;
            LinearLayout tvLike = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tvLike == null) {
                break missingId;
            }

            id = R.id.tvLogin;
            TextView tvLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tvLogout;
            LinearLayout tvLogout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tvLogout == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            AppCompatTextView tvNickname = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tvServiceTerms;
            LinearLayout tvServiceTerms = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tvServiceTerms == null) {
                break missingId;
            }

            id = R.id.tvVipDay;
            TextView tvVipDay = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVipDay == null) {
                break missingId;
            }

            id = R.id.view;
            // No cast is needed, since the field is declared as View.
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups returned a view.
            return new FragmentMeBinding((ConstraintLayout) rootView, appCompatImageView, ivBind, ivVip,
                    ll1, sivHeader, tvAbout, tvAgreement, tvCancellation, tvChangePhone,
                    tvCollection, tvCustomer, tvDhVip, tvFeedback, tvHistory, tvLike,
                    tvLogin, tvLogout, tvNickname, tvServiceTerms, tvVipDay, view);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows the layout's id name instead of a number.
        String idName = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException at bind time, so a layout lacking one
        // of these ids fails here instead of on first use of the field.
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
