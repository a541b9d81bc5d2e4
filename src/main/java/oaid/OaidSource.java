package oaid;

import android.content.Context;

/**
 * Read OAID for different devices.
 *
 */

public interface OaidSource {
    /**
     * Get OAID from current device.
     * @param context Context
     */
    String getOaid(Context context);
}
