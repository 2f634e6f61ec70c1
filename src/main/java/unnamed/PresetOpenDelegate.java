/*
 * Supplies Room with the preset database's schema. It gives the statements that create and drop
 * the table, the hooks run on open and around migration, and a check that compares the table found
 * on disk with the expected one. Room runs createAllTables on a new file and onValidateSchema on
 * an existing one. The identity hash passed to the superclass has to change whenever
 * CREATE_PRESETS changes, or Room treats a different schema as the same.
 */
package unnamed;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.synetra.equalizer.store.PresetDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Creates, checks and opens the preset database (version 1) in the form Room generates: one table
 * presets, a row per EqualizerPreset, with the id as its auto-numbered key.
 */
public final class PresetOpenDelegate extends RoomOpenDelegate {
    /**
     * The columns and types here must agree with PresetDao_Impl's insert and with
     * onValidateSchema. AUTOINCREMENT stops the ids of deleted rows from being given out again.
     */
    public static final String CREATE_PRESETS = "CREATE TABLE IF NOT EXISTS `presets` (`name` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `band1On` INTEGER NOT NULL, `band2On` INTEGER NOT NULL, `band3On` INTEGER NOT NULL, `band4On` INTEGER NOT NULL, `band5On` INTEGER NOT NULL, `band6On` INTEGER NOT NULL, `band1Level` REAL NOT NULL, `band2Level` REAL NOT NULL, `band3Level` REAL NOT NULL, `band4Level` REAL NOT NULL, `band5Level` REAL NOT NULL, `band6Level` REAL NOT NULL, `band1Freq` REAL NOT NULL, `band2Freq` REAL NOT NULL, `band3Freq` REAL NOT NULL, `band4Freq` REAL NOT NULL, `band5Freq` REAL NOT NULL, `band6Freq` REAL NOT NULL, `band1Q` REAL NOT NULL, `band2Q` REAL NOT NULL, `band3Q` REAL NOT NULL, `band4Q` REAL NOT NULL, `band5Q` REAL NOT NULL, `band6Q` REAL NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)";

    /**
     * Read only by onOpen, to reach the invalidation tracker.
     */
    public final PresetDatabase database;

    public PresetOpenDelegate(PresetDatabase database) {
        // The identity hash is the MD5 of CREATE_PRESETS.
        super(1, "0b76d8affae34aa53bce2b620e00a0d7", "0b76d8affae34aa53bce2b620e00a0d7");
        this.database = database;
    }

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        // IF NOT EXISTS leaves a table that is already present untouched.
        SQLite.execSQL(connection, CREATE_PRESETS);
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        // Used when Room rebuilds the database destructively, and every saved preset is lost.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `presets`");
    }

    @Override
    public final void onCreate(SQLiteConnection connection) {
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        // What RoomDatabase.internalInitInvalidationTracker does.
        this.database.getInvalidationTracker().internalInit$room_runtime_release(connection);
    }

    /**
     * Removes full-text-search sync triggers before a migration. The presets schema defines no FTS
     * tables.
     */
    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Builds the expected shape of presets one column at a time. It must match CREATE_PRESETS
        // exactly, including NOT NULL and the primary-key position.
        Map<String, TableInfo.Column> columns = new HashMap<>();
        columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Band 3, for example, adds band3On as INTEGER and band3Level, band3Freq and band3Q as
        // REAL, giving 24 band columns in all.
        for (int band = 1; band <= 6; band++) {
            columns.put("band" + band + "On", new TableInfo.Column("band" + band + "On", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            for (String kind : new String[]{"Level", "Freq", "Q"}) {
                String name = "band" + band + kind;
                columns.put(name, new TableInfo.Column(name, "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            }
        }
        // The 1 marks id as the first and only primary-key column, while every other column uses
        // 0.
        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The two empty sets mean no foreign keys and no indices are expected.
        TableInfo expected = new TableInfo("presets", columns, new HashSet<>(), new HashSet<>());
        TableInfo existing = TableInfo.read(connection, "presets");
        // Any difference, such as a missing column or a changed type, fails validation and Room
        // will not open the database. The message prints both shapes so the difference can be read
        // from the log.
        if (!expected.equals(existing)) {
            return new RoomOpenDelegate.ValidationResult(false, "presets(com.synetra.equalizer.EqualizerPreset).\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
