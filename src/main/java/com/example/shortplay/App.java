package com.example.shortplay;

import app.core.ActivityTracker;
import app.core.AppLogger;
import app.core.GlideImageLoader;
import app.core.PreferenceStore;

import android.app.Application;
import android.os.Build;

import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;

import k4.g_2;
import k4.l_2;

import setup.SdkSetup;
import startup.StartupManager;

public final class App extends Application {

    public static final Companion Companion = new Companion(null);

    public static Application instance;

    public static final class Companion {
        public Companion() {
        }

        /**
         * App.instance is set only in onCreate of the main process. In any other process, or
         * before onCreate, it is unset and this returns null after l_2.o("instance").
         */
        public final Application getInstance() {
            Application application = App.instance;
            if (application != null) {
                return application;
            }
            l_2.o("instance");
            return null;
        }

        public final void setInstance(Application application) {
            l_2.e(application, "<set-?>");
            App.instance = application;
        }

        public Companion(g_2 marker) {
            this();
        }
    }

    /**
     * A new options object is built on each call.
     */
    public final YSFOptions createOptions() {
        YSFOptions ySFOptions = new YSFOptions();
        ySFOptions.templateId = 6675726L;
        return ySFOptions;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // only initialize in the main process
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = getProcessName();
            if (!(processName == null || l_2.a(processName, getPackageName()))) {
                return;
            }
        }
        App app = this;
        // The instance is set first, so it is in place before the other initializers run.
        Companion.setInstance(app);
        AppLogger.Companion.setDefault(app);
        StartupManager.INSTANCE.init(app);
        PreferenceStore.INSTANCE.init(app);
        ActivityTracker.INSTANCE.register(app);
        SdkSetup.init(app);
        Unicorn.config(app, "YOUR_UNICORN_APP_KEY", createOptions(), new GlideImageLoader(app));
    }
}
