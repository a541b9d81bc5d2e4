package app.info;

import android.content.Context;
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

    public static boolean debug = true;

    public final Config getConfig() {
        return config;
    }

    public final String getDeviceId() {
        String str = deviceId;
        if (str != null)
            return str;
        Intrinsics.throwUninitializedPropertyAccessException("deviceId");
        return null;
    }

    public final String resolveDeviceId(Context context) {
        String string = Settings.System.getString(context.getContentResolver(), "android_id");
        if (string != null && !StringsKt.isBlank(string)) {
            return string;
        }
        String string2 = UUID.randomUUID().toString();
        return string2;
    }

    public final String getModel() {
        String str = model;
        if (str != null)
            return str;
        Intrinsics.throwUninitializedPropertyAccessException("model");
        return null;
    }

    public final String getPackageName() {
        String str = packageName;
        if (str != null)
            return str;
        Intrinsics.throwUninitializedPropertyAccessException("packageName");
        return null;
    }

    public final String getVersionName() {
        String str = versionName;
        if (str != null)
            return str;
        Intrinsics.throwUninitializedPropertyAccessException("visition");
        return null;
    }

    public final long getVersionCode() {
        return versionCode;
    }

    public final void initAppInfo(Context context) {
        try {
            // flag 2 is ApplicationInfo.FLAG_DEBUGGABLE
            debug = (context.getApplicationInfo().flags & 2) != 0;
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            setModel(Build.BRAND + " " + Build.MODEL);
            setVersionName(packageInfo.versionName);
            versionCode = Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
            setPackageName(packageInfo.packageName);
            setDeviceId(resolveDeviceId(context));
            LoggerKt.loggerOf(this).d("----deviceId: " + getDeviceId() + " + model: " + getModel());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final boolean isDebug() {
        return debug;
    }

    public final void setConfig(Config config2) {
        config = config2;
    }

    public final void setDeviceId(String str) {
        deviceId = str;
    }

    public final void setModel(String str) {
        model = str;
    }

    public final void setPackageName(String str) {
        packageName = str;
    }

    public final void setVersionName(String str) {
        versionName = str;
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
