/*
 * Keeps one eagerly created instance whose settings are fixed answers: the context is App.instance
 * read again on every call, persistence is never disabled, and the SDK name is constant.
 */
package oaid;

import android.content.Context;

import com.example.shortplay.App;

/**
 * The SDK's process-wide settings: the app's context, persistence on, and the SDK's name.
 */
public final class SdkEnvironment {
    private static final SdkEnvironment INSTANCE = new SdkEnvironment();

    public static SdkEnvironment getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return App.instance;
    }

    public boolean isPersistenceDisabled() {
        return false;
    }

    public String getSdkName() {
        return "oaid";
    }
}
