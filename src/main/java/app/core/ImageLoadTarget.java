/*
 * Receives a bitmap from a Glide request sized to the given width and height and passes it to the
 * listener once it is ready. Start, clear and failure events do nothing, so the listener hears
 * only of success.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.qiyukf.unicorn.api.ImageLoaderListener;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

public final class ImageLoadTarget extends CustomTarget {
    public final ImageLoaderListener loaderListener;

    public ImageLoadTarget(int width, int height, ImageLoaderListener loaderListener) {
        super(width, height);
        this.loaderListener = loaderListener;
    }

    public void deliverBitmap(Bitmap resource, Transition transition) {
        // A null listener is allowed; the bitmap is then dropped.
        if (this.loaderListener != null) {
            this.loaderListener.onLoadComplete(resource);
        }

    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // The cast holds for requests built with asBitmap, as GlideImageLoader builds them.
        this.deliverBitmap((Bitmap)resource, transition);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }
}
