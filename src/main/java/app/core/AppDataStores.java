/*
 * Provides one preferences DataStore for the application through the AndroidX preferencesDataStore
 * property delegate, exposed as a static getter that takes a Context.
 */
package app.core;

import android.content.Context;

import androidx.datastore.core.DataStore;

import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;

import kotlin.collections.CollectionsKt;
import kotlin.properties.ReadOnlyProperty;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public abstract class AppDataStores {
    /**
     * Reflection metadata describing the dataStore extension property; the delegate's getValue
     * needs it as its property argument.
     */
    public static final KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(AppDataStores.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1))};
    /**
     * The delegate runs no migrations and does its file work in an IO-dispatcher scope with a
     * SupervisorJob, so one failed child job does not cancel the whole scope.
     */
    public static final ReadOnlyProperty dataStoreDelegate = PreferenceDataStoreDelegateKt.preferencesDataStore("", null, context -> CollectionsKt.emptyList(), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));

    public static final DataStore getDataStore(Context context) {
        // The delegate caches the instance it creates, so repeated calls with any Context of the
        // same app return the same DataStore.
        return (DataStore)dataStoreDelegate.getValue(context, delegatedProperties[0]);
    }
}
