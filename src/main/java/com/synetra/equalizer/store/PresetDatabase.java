/*
 * Room database base class whose subclasses supply the preset DAO. It also declares a volatile
 * static instance slot and a companion object.
 */
package com.synetra.equalizer.store;

import androidx.room.RoomDatabase;

import unnamed.DatabaseCompanion;
import unnamed.PresetDao;

public abstract class PresetDatabase extends RoomDatabase {
    public static volatile PresetDatabase instance;
    public static final DatabaseCompanion companion = new DatabaseCompanion();

    public abstract PresetDao presetDao();
}
