/*
 * Loads images with Glide for the image-loader interface it implements. The asynchronous path
 * passes the bitmap to an ImageLoadTarget, which hands it to the listener; the synchronous path
 * blocks on Glide's future. Both use the application context, so requests are not tied to any
 * activity's lifecycle.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

import java.util.concurrent.ExecutionException;

public final class GlideImageLoader implements UnicornImageLoader {
    public final Context appContext;

    public GlideImageLoader(Context context) {
        // Keeping the application context avoids holding on to a shorter-lived Context passed in.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public void loadImage(String uri, int width, int height, ImageLoaderListener callback) {
        int targetWidth = width;
        int targetHeight = height;
        // Non-positive sizes load the image at its original size.
        if (targetWidth <= 0) {
            targetWidth = Target.SIZE_ORIGINAL;
        }

        if (targetHeight <= 0) {
            targetHeight = Target.SIZE_ORIGINAL;
        }

        Glide.with(this.appContext).asBitmap().load(uri).into(new ImageLoadTarget(targetWidth, targetHeight, callback));
    }

    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        try {
            // get() blocks until the load finishes, and Glide rejects this blocking call on the
            // main thread.
            return Glide.with(this.appContext).asBitmap().load(uri).submit().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Null is the result when the load fails or the wait is interrupted.
        return null;
    }

}
