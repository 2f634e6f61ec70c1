/*
 * Concrete PresetDatabase that gives Room its setup pieces: an open delegate, an invalidation
 * tracker over the single presets table, no auto-migrations, and a DAO built once on first use.
 */
package com.synetra.equalizer.store;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

import unnamed.PresetDao;
import unnamed.PresetOpenDelegate;
import unnamed.ProviderLambda;

public final class PresetDatabase_Impl extends PresetDatabase {
    /**
     * kotlin.LazyKt.lazy computes the value from ProviderLambda(13, this) on the first getValue.
     * In its default synchronized mode, it returns that same object to every later caller.
     */
    public final Lazy daoHolder = LazyKt.lazy(new ProviderLambda(13, this));

    @Override
    public final List createAutoMigrations(Map linkedHashMap) {
        return new ArrayList();
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        // Both maps are empty, and presets is the only table watched.
        return new InvalidationTracker(this, linkedHashMap, linkedHashMap2, "presets");
    }

    @Override
    public final RoomOpenDelegate createOpenDelegate() {
        return new PresetOpenDelegate(this);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecClasses() {
        return new LinkedHashSet();
    }

    @Override
    public final LinkedHashMap getRequiredTypeConverterClasses() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // PresetDao is registered with an empty list of type converters.
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(PresetDao.class), CollectionsKt.emptyList());
        return linkedHashMap;
    }

    @Override
    public final void clearAllTables() {
        // Clears only the presets table.
        performClear(false, "presets");
    }

    @Override // com.synetra.equalizer.store.PresetDatabase
    public final PresetDao presetDao() {
        return (PresetDao) this.daoHolder.getValue();
    }
}
