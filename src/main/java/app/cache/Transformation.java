package app.cache;

import android.content.Context;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * Also a Key, so every transformation adds itself to the cache key digest as well.
 */
public interface Transformation extends Key {
    Resource transform(Context context, Resource resource, int outWidth, int outHeight);
    
}
