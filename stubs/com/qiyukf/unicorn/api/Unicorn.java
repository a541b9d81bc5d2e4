package com.qiyukf.unicorn.api;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Qiyu customer-service SDK (an outside service, not rebuilt here). It keeps the
 * config it is handed, and its service screen is a plain page showing the title and the source.
 */
public class Unicorn {
    public static String appKey;
    public static YSFOptions options;
    public static UnicornImageLoader imageLoader;
    public static boolean initialised;

    public static void config(Context context, String key, YSFOptions ysfOptions, UnicornImageLoader loader) {
        appKey = key;
        options = ysfOptions;
        imageLoader = loader;
    }

    public static void initSdk() {
        // Only sets the flag; Qiyu's initSdk actually starts the SDK.
        initialised = true;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        context.startActivity(new Intent(context, ServiceActivity.class)
                .putExtra(ServiceActivity.TITLE, title)
                .putExtra(ServiceActivity.SOURCE, source));
    }
}
