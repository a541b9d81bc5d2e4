/*
 * Holds process-wide app and device facts in static fields behind a single INSTANCE. initAppInfo
 * fills the debug flag, model, version name, version code, package name and device id from the
 * Context, and the getters read them back. Each String getter throws Kotlin's
 * uninitialized-property exception while its field is still null, so initAppInfo or the matching
 * setter must run before any of them. Config is kept apart from this: setConfig stores it,
 * getConfig returns it, and it may be null.
 */
package app.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import com.example.shortplay.model.local.model.Config;

import java.util.UUID;

import app.core.LoggerKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AppInfo {

    public static String deviceId;

    public static String model;

    public static String versionName;

    public static long versionCode;

    public static String packageName;

    public static Config config;

    public static final AppInfo INSTANCE = new AppInfo();

    /**
     * Starts true and keeps that value until initAppInfo replaces it with the debuggable flag from
     * the application info.
     */
    public static boolean debug = true;

    public final Config getConfig() {
        return config;
    }

    public final String getDeviceId() {
        if (deviceId != null)
            return deviceId;
        Intrinsics.throwUninitializedPropertyAccessException("deviceId");
        return null;
    }

    /**
     * Reads the "android_id" setting through the content resolver. When that is null or blank, a
     * fresh random UUID is returned, so the fallback differs on every call and is not stored by
     * this method.
     */
    public final String resolveDeviceId(Context context) {
        String androidId = Settings.System.getString(context.getContentResolver(), "android_id");
        if (androidId != null && !StringsKt.isBlank(androidId)) {
            return androidId;
        }
        return UUID.randomUUID().toString();
    }

    public final String getModel() {
        if (model != null)
            return model;
        Intrinsics.throwUninitializedPropertyAccessException("model");
        return null;
    }

    public final String getPackageName() {
        if (packageName != null)
            return packageName;
        Intrinsics.throwUninitializedPropertyAccessException("packageName");
        return null;
    }

    public final String getVersionName() {
        if (versionName != null)
            return versionName;
        Intrinsics.throwUninitializedPropertyAccessException("visition");
        return null;
    }

    public final long getVersionCode() {
        return versionCode;
    }

    public final void initAppInfo(Context context) {
        try {
            debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            setModel(Build.BRAND + " " + Build.MODEL);
            setVersionName(packageInfo.versionName);
            // API 28 and above expose the long version code, while older releases only have the
            // int field, which widens to long here.
            versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
            setPackageName(packageInfo.packageName);
            setDeviceId(resolveDeviceId(context));
            LoggerKt.loggerOf(this).d("----deviceId: " + getDeviceId() + " + model: " + getModel());
        } catch (Throwable thrown) {
            // Rethrowing keeps the original failure type visible to the caller, for example a
            // package lookup error from getPackageInfo, even though this method declares no
            // checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    public final boolean isDebug() {
        return debug;
    }

    public final void setConfig(Config config) {
        AppInfo.config = config;
    }

    public final void setDeviceId(String deviceId) {
        AppInfo.deviceId = deviceId;
    }

    public final void setModel(String model) {
        AppInfo.model = model;
    }

    public final void setPackageName(String packageName) {
        AppInfo.packageName = packageName;
    }

    public final void setVersionName(String versionName) {
        AppInfo.versionName = versionName;
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
