package cn.jiguang.api.utils;

import android.content.Context;

/** Stand-in for the JPush core's collection switch: keeps whether data collection is authorised. */
public class JCollectionAuth {
    public static boolean authorised;

    public static void setAuth(Context context, boolean auth) {
        // Only records the flag; JPush's own setAuth also switches its data collection.
        authorised = auth;
    }
}
