package oaid;

import android.content.Context;

/**
 * Persistence needs a context with a files folder to write into.
 */
public final class PersistenceCheck {
    public static boolean isAvailable(Context context) {
        return context != null && context.getFilesDir() != null;
    }
}
