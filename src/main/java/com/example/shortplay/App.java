/*
 * Application subclass that, in the app's main process, publishes itself through the static
 * instance field and then initializes logging, startup tasks, preferences, activity tracking, SDK
 * setup and the Unicorn SDK, in that order. Other code reaches the application through
 * Companion.getInstance, which works only after this onCreate has run.
 */
package com.example.shortplay;

import app.core.ActivityTracker;
import app.core.AppLogger;
import app.core.GlideImageLoader;
import app.core.PreferenceStore;

import android.app.Application;
import android.os.Build;

import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;

import kotlin.jvm.internal.Intrinsics;

import setup.SdkSetup;
import startup.StartupManager;

public final class App extends Application {

    public static final Companion Companion = new Companion();

    /**
     * Null until onCreate passes the process check, so read it through Companion.getInstance
     * rather than directly.
     */
    public static Application instance;

    public static final class Companion {
        public Companion() {
        }

        /**
         * App.instance is set only in onCreate of the main process. In any other process, or
         * before onCreate, it is unset and this throws UninitializedPropertyAccessException.
         */
        public final Application getInstance() {
            Application application = App.instance;
            if (application != null) {
                return application;
            }
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            return null;
        }

        public final void setInstance(Application application) {
            // Rejects null, so once the field is set this setter cannot clear it.
            Intrinsics.checkNotNullParameter(application, "<set-?>");
            App.instance = application;
        }
    }

    public final YSFOptions createOptions() {
        YSFOptions options = new YSFOptions();
        options.templateId = 6675726L;
        return options;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // only initialize in the main process
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            if (!(processName == null || Intrinsics.areEqual(processName, getPackageName()))) {
                return;
            }
        }
        App app = this;
        Companion.setInstance(app);
        AppLogger.Companion.init(app);
        StartupManager.INSTANCE.init(app);
        PreferenceStore.INSTANCE.init(app);
        ActivityTracker.INSTANCE.register(app);
        SdkSetup.init(app);
        Unicorn.config(app, "YOUR_UNICORN_APP_KEY", createOptions(), new GlideImageLoader(app));
    }
}
