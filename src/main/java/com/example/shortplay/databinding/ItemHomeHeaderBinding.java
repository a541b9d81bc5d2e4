/*
 * Binds the item_home_header layout, a LinearLayoutCompat root holding a single Banner view from
 * the com.youth.banner library. inflate builds the tree and calls bind, which throws a
 * NullPointerException naming the id if the banner is absent.
 */
package com.example.shortplay.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.youth.banner.Banner;

import com.example.shortplay.R;

public final class ItemHomeHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final Banner banner;

    private ItemHomeHeaderBinding(@NonNull LinearLayoutCompat rootView, @NonNull Banner banner) {
        this.rootView = rootView;
        this.banner = banner;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent true needs a non-null parent, because parent.addView runs directly
     * after inflation.
     */
    @NonNull
    public static ItemHomeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeHeaderBinding bind(@NonNull View rootView) {
        // With only one required view, the lookup is checked inline without a labeled block. The
        // failure message uses the same format as in the bindings that check several ids.
        int id = R.id.banner;
        Banner banner = (Banner) ViewBindings.findChildViewById(rootView, id);
        if (banner == null) {
            String idName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }

        // The root cast is the last step, so a root of another class throws ClassCastException
        // only after the banner was found.
        return new ItemHomeHeaderBinding((LinearLayoutCompat) rootView, banner);
    }
}
