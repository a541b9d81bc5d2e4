package oaid;

import android.content.Context;

/**
 * Persists values in the app's own preferences file, the storage scoped storage (API 29+) leaves
 * to an app.
 */
public class ScopedKeyValueStore extends AbstractKeyValueCache {

    public ScopedKeyValueStore(Context context) {
        super(context);
    }

    @Override
    public String readValue(String keyName) {
        return mContext.getSharedPreferences(Constants.STORE_NAME, Context.MODE_PRIVATE).getString(keyName, null);
    }

    @Override
    public boolean writeValue(String keyName, String value) {
        return mContext.getSharedPreferences(Constants.STORE_NAME, Context.MODE_PRIVATE).edit().putString(keyName, value).commit();
    }
}
