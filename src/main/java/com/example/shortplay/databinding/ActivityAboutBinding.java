/*
 * View binding for the activity_about layout. bind looks up eighteen required child views by id,
 * one after another, and stores them with the root in final fields. Both inflate overloads build
 * the view tree from the layout and hand it to bind. The first missing child stops the lookup and
 * raises a NullPointerException naming that id's resource, so a binding object exists only when
 * every child was found.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.info.IdRes;
import app.info.LayoutRes;

public final class ActivityAboutBinding implements ViewBinding {

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final TextView tvFilings;

    @NonNull
    public final TextView tvPay;

    @NonNull
    public final TextView tvPay2;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final TextView tvUpdate;

    @NonNull
    public final TextView tvUser;

    @NonNull
    public final TextView tvVersion;

    @NonNull
    public final TextView tvYs;

    @NonNull
    public final View view;

    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    @NonNull
    public final View view3;

    @NonNull
    public final View view4;

    @NonNull
    public final View view5;

    /**
     * The view passed to bind, cast to ConstraintLayout and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so bind is the only way to build one. The arguments come in bind's lookup order,
     * and each is assigned to the field for the id it was found under.
     */
    private ActivityAboutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull AppCompatImageView appCompatImageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull AppCompatTextView appCompatTextView, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull View view, @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5, @NonNull View view6) {
        this.rootView = constraintLayout;
        this.imageView4 = imageView;
        this.ivBack = appCompatImageView;
        this.textView7 = textView;
        this.textView8 = textView2;
        this.tvFilings = textView3;
        this.tvPay = textView4;
        this.tvPay2 = textView5;
        this.tvTitle = appCompatTextView;
        this.tvUpdate = textView6;
        // Parameter textView7 here is the view found under tvUser, not the one for field
        // textView7, which got parameter textView above. Likewise, parameter textView8 goes to
        // tvVersion.
        this.tvUser = textView7;
        this.tvVersion = textView8;
        this.tvYs = textView9;
        this.view = view;
        this.view1 = view2;
        this.view2 = view3;
        this.view3 = view4;
        this.view4 = view5;
        this.view5 = view6;
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View view) {
        int id = IdRes.imageView4;
        // The cast relies on the layout: a view with this id but of another type fails here with
        // ClassCastException, not with the missing-view exception.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = IdRes.ivBack;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (appCompatImageView != null) {
                id = IdRes.textView7;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = IdRes.textView8;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = IdRes.tvFilings;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            id = IdRes.tvPay;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView4 != null) {
                                id = IdRes.tvPay2;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView5 != null) {
                                    id = IdRes.tvTitle;
                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                    if (appCompatTextView != null) {
                                        id = IdRes.tvUpdate;
                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView6 != null) {
                                            id = IdRes.tvUser;
                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView7 != null) {
                                                id = IdRes.tvVersion;
                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView8 != null) {
                                                    id = IdRes.tvYs;
                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textView9 != null) {
                                                        id = IdRes.view;
                                                        View foundView = ViewBindings.findChildViewById(view, id);
                                                        if (foundView != null) {
                                                            id = IdRes.view1;
                                                            View foundView1 = ViewBindings.findChildViewById(view, id);
                                                            if (foundView1 != null) {
                                                                id = IdRes.view2;
                                                                View foundView2 = ViewBindings.findChildViewById(view, id);
                                                                if (foundView2 != null) {
                                                                    id = IdRes.view3;
                                                                    View foundView3 = ViewBindings.findChildViewById(view, id);
                                                                    if (foundView3 != null) {
                                                                        id = IdRes.view4;
                                                                        View foundView4 = ViewBindings.findChildViewById(view, id);
                                                                        if (foundView4 != null) {
                                                                            id = IdRes.view5;
                                                                            View foundView5 = ViewBindings.findChildViewById(view, id);
                                                                            if (foundView5 != null) {
                                                                                // The root itself is cast only after all eighteen
                                                                                // children are found, so a layout whose root is not
                                                                                // a ConstraintLayout fails here with
                                                                                // ClassCastException.
                                                                                return new ActivityAboutBinding((ConstraintLayout) view, imageView, appCompatImageView, textView, textView2, textView3, textView4, textView5, appCompatTextView, textView6, textView7, textView8, textView9, foundView, foundView1, foundView2, foundView3, foundView4, foundView5);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The message is built from the resource name
        // of the id that was being looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the inflater returns the layout's own root
        // rather than the parent, which is what bind needs. Attaching is done by hand below.
        View inflatedView = layoutInflater.inflate(LayoutRes.activity_about, viewGroup, false);
        // A true attachToParent requires a non-null viewGroup; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflatedView);
        }
        // bind runs after the view is added, so if a child is missing, the exception comes with
        // the view already in the parent.
        return bind(inflatedView);
    }
}
