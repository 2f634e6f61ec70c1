package com.synetra.equalizer.store;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.ChangeTracker;
import unnamed.DatabaseOpenDelegate;
import unnamed.DefaultConverters;
import unnamed.KotlinClasses;
import unnamed.LazyHolder;
import unnamed.PresetDao;
import unnamed.PresetOpenDelegate;
import unnamed.ProviderLambda;

public final class PresetDatabase_Impl extends PresetDatabase {
    /**
     * The DAO is created only on the first presetDao() call, and the same holder value is reused
     * afterwards.
     */
    public final LazyHolder daoHolder = new LazyHolder(new ProviderLambda(13, this));

    @Override
    public final List createMigrations(LinkedHashMap linkedHashMap) {
        // No migrations are registered.
        return new ArrayList();
    }

    @Override
    public final ChangeTracker createChangeTracker() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        // Change tracking covers only the "presets" table.
        return new ChangeTracker(this, linkedHashMap, linkedHashMap2, "presets");
    }

    @Override
    public final DatabaseOpenDelegate createOpenDelegate() {
        return new PresetOpenDelegate(this);
    }

    @Override
    public final Set getMigrationSpecs() {
        return new LinkedHashSet();
    }

    @Override
    public final LinkedHashMap getTypeConverters() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // PresetDao is registered with the empty converter set.
        linkedHashMap.put(KotlinClasses.of(PresetDao.class), DefaultConverters.EMPTY);
        return linkedHashMap;
    }

    @Override // com.synetra.equalizer.store.PresetDatabase
    public final PresetDao presetDao() {
        return (PresetDao) this.daoHolder.getValue();
    }
}
