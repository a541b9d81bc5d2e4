/*
 * Chains transformations in the given order: each one's output is fed to the next, and
 * intermediate resources that are no longer needed are recycled. The cache key, equals and
 * hashCode all come from the ordered list. So the same transformations in a different order make a
 * different disk cache key and are not equal.
 */
package app.cache;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import com.bumptech.glide.load.engine.Resource;

public class MultiTransformation implements Transformation {
    public final Collection transformations;

    public MultiTransformation(Transformation... transformations) {
        // An empty array is rejected here, so transform always applies at least one
        // transformation.
        if (transformations.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }
        this.transformations = Arrays.asList(transformations);
    }

    @Override
    public Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        Resource previous = resource;

        Iterator iterator = transformations.iterator();
        while (iterator.hasNext()) {
            Transformation transformation = (Transformation) iterator.next();

            Resource transformed = transformation.transform(context, previous, outWidth, outHeight);

            // Release intermediate results that are neither the input nor the new result
            if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
                previous.recycle();
            }

            previous = transformed;
        }

        return previous;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        for (Iterator iterator = transformations.iterator(); iterator.hasNext(); ) {
            ((Transformation) iterator.next()).updateDiskCacheKey(messageDigest);
        }
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof MultiTransformation) {
            MultiTransformation other = (MultiTransformation) object;
            return transformations.equals(other.transformations);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return transformations.hashCode();
    }
}
