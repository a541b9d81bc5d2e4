package cn.jpush.android.api;

import android.content.Context;

import cn.jiguang.api.utils.JCollectionAuth;

/**
 * Stand-in for the JPush SDK's entry point (push is an outside service, not rebuilt here).
 * It keeps the state it is given, so the consent order can be checked.
 */
public class JPushInterface {
    public static boolean debugMode;
    public static boolean initialised;
    /** Whether collection was authorised when init ran. */
    public static boolean initialisedWithAuth;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        // Only records flags; the real init also starts JPush's push service.
        initialised = true;
        initialisedWithAuth = JCollectionAuth.authorised;
    }
}
