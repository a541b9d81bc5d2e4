package app.core;

import android.content.Context;

import datastore.DataStore;

import preferences.DataStoreKt;

import properties.DataStoreDelegate;

import reflect.KProperty;

import runtime.PropertyRef;
import runtime.Reflection;

public abstract class AppDataStores {
    public static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property(new PropertyRef(AppDataStores.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1))};
    public static final DataStoreDelegate dataStore$delegate = DataStoreKt.preferencesDataStore$default("", null, null, null, 14, null);

    public static final DataStore getDataStore(Context context) {
        return (DataStore)dataStore$delegate.getValue(context, $$delegatedProperties[0]);
    }
}
