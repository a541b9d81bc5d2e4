package app.cache;

import android.content.Context;

import app.engine.Resource;

/**
 * Also a CacheKey, so every transformation adds itself to the cache key digest as well.
 */
public interface Transformation extends CacheKey {
    Resource transform(Context context, Resource resource, int outWidth, int outHeight);
    
}
