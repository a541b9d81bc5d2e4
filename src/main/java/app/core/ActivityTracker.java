/*
 * Keeps a process-wide record of the app's activities through a lifecycle listener that register
 * installs on the Application. Created activities are appended to a shared list and removed when
 * destroyed. The most recently resumed activity is held through a weak reference that pausing
 * clears. A counter tracks how many activities are between start and stop. This state lives in
 * static fields, so every listener instance and caller sees the same values, and the listener only
 * updates them after register has installed it.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ActivityTracker {
    /**
     * Number of activities started but not yet stopped; it moves from 0 to 1 when the app comes to
     * the foreground and back to 0 when the last visible activity stops.
     */
    public static int startedCount = 0;
    public static final ActivityTracker INSTANCE = new ActivityTracker();
    /**
     * Built from INSTANCE, so its tag is this class's simple name; it must stay declared after
     * INSTANCE, or loggerOf would receive null during static initialisation.
     */
    public static final AppLogger logger = LoggerKt.loggerOf(INSTANCE);
    /**
     * Holds strong references to every activity created since register and not yet destroyed, in
     * creation order.
     */
    public static List activities = new ArrayList();
    /**
     * Weak so the tracker does not keep a paused activity alive; it starts empty, so
     * getCurrentActivity returns null before the first resume.
     */
    public static WeakReference currentActivityRef = new WeakReference(null);
    public static final ArrayList pendingActivities = new ArrayList();

    public static final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ActivityTracker.getLogger().logVerbose("onActivityCreated: " + activity.getClass().getSimpleName());
            ActivityTracker.getActivities().add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // The value read before incrementing decides the transition: a count of 0 means this
            // start brings the app from background to foreground.
            int count = ActivityTracker.getStartedCount();
            ActivityTracker.setStartedCount(count + 1);
            if (count == 0) {
                ArrayList list = ActivityTracker.getPendingActivities();
                Iterator iterator = list.iterator();
                if (iterator.hasNext()) {
                    // Any entry in this list ends in a NullPointerException.
                    iterator.next();
                    throw null;
                }
            }

        }

        @Override
        public void onActivityResumed(Activity activity) {
            ActivityTracker.getLogger().logVerbose("onActivityResumed: " + activity.getClass().getSimpleName());
            // A new reference is made on each resume rather than reusing the old one, because
            // pausing clears the previous reference in place.
            ActivityTracker.setCurrentActivityRef(new WeakReference(activity));
        }

        @Override
        public void onActivityPaused(Activity activity) {
            logger.logVerbose("onActivityPaused: " + activity.getClass().getSimpleName());
            // Clearing rather than replacing means getCurrentActivity returns null between a pause
            // and the next resume.
            currentActivityRef.clear();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Decrement first, then test: reaching 0 means the last started activity has stopped
            // and the app has gone to the background.
            ActivityTracker.setStartedCount(ActivityTracker.getStartedCount() - 1);
            if (ActivityTracker.getStartedCount() == 0) {
                ArrayList list = ActivityTracker.getPendingActivities();
                Iterator iterator = list.iterator();
                if (iterator.hasNext()) {
                    // Any entry in this list ends in a NullPointerException.
                    iterator.next();
                    throw null;
                }
            }

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            ActivityTracker.getLogger().logVerbose("onActivitySaveInstanceState: " + activity.getClass().getSimpleName());
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityTracker.getLogger().logVerbose("onActivityDestroyed: " + activity.getClass().getSimpleName());
            // Activity does not override equals, so removal is by identity and only the destroyed
            // instance leaves the list.
            ActivityTracker.getActivities().remove(activity);
        }
    }

    public void register(Application app) {
        // Each call registers another listener, so calling it twice would run every callback
        // twice, adding duplicate list entries and counting each start twice.
        app.registerActivityLifecycleCallbacks(new ActivityTracker.ActivityLifecycleListener());
    }

    public List getActivityList() {
        // Returns the live shared list, not a copy, so later changes by the listener show through
        // to callers.
        return activities;
    }

    public Activity getCurrentActivity() {
        return (Activity)currentActivityRef.get();
    }

    public static final List getActivities() {
        return activities;
    }

    public static final WeakReference getCurrentActivityRef() {
        return currentActivityRef;
    }

    public static final void setCurrentActivityRef(WeakReference ref) {
        currentActivityRef = ref;
    }

    public static final AppLogger getLogger() {
        return logger;
    }

    public static final int getStartedCount() {
        return startedCount;
    }

    public static final void setStartedCount(int count) {
        startedCount = count;
    }

    public static final ArrayList getPendingActivities() {
        return pendingActivities;
    }
}
