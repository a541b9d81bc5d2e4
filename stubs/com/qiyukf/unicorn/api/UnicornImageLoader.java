package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

/** Stand-in for the Qiyu SDK's image loader hook, which the app implements. */
public interface UnicornImageLoader {
    void loadImage(String uri, int width, int height, ImageLoaderListener callback);

    Bitmap loadImageSync(String uri, int width, int height);
}
