package oaid;

import android.content.Context;
import android.os.Build;

public class OaidProviderFactory extends InstanceFactory {

    /**
     * Taken once, when the factory is constructed.
     */
    public final Context context = SdkEnvironment.getInstance().getContext();

    public OaidProviderFactory() {

    }

    @Override
    public Object create() {
        return createProvider();
    }

    public KeyValueStore createProvider() {
        // Falls back to DefaultKeyValueStore when persistence is disabled or unavailable.
        // Otherwise API 29 (Q) and above use ScopedKeyValueStore, and older versions use
        // LegacyKeyValueStore.
        if(SdkEnvironment.getInstance().isPersistenceDisabled()
                || !PersistenceCheck.isAvailable(context)){
            return new DefaultKeyValueStore();
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new ScopedKeyValueStore(context);
        }
        else {
            return new LegacyKeyValueStore(context);
        }
    }
}
