package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

/** Stand-in for the Qiyu SDK's image load callback. */
public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);
}
