/*
 * Tells Room how to build and check the purchase database. Both tables are created or dropped from
 * one list, and on open each table's actual columns are compared with the expected ones. Opening
 * also starts the database's invalidation tracking, which the DAO's LiveData relies on.
 */
package com.synetra.videomaster.data.billing.localdb;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Creates, checks and opens "purchase_db" (version 1) in the form Room generates: a table per
 * entitlement kind, each row the acquired flag under its id.
 */
public final class LocalBillingOpenDelegate extends RoomOpenDelegate {
    public static final String EQUALIZER_TABLE = "equalizer_subs";
    public static final String EXPORTS_TABLE = "unlimited_exports_subs";
    /**
     * The one list that create, drop and validate loop over, so a table added here is handled by
     * all three.
     */
    private static final String[] TABLES = {EQUALIZER_TABLE, EXPORTS_TABLE};

    private final LocalBillingDb database;

    public LocalBillingOpenDelegate(LocalBillingDb database) {
        // The first argument is schema version 1.
        super(1, "9d5f9dfbd206336cf575293ed357e60d", "9d5f9dfbd206336cf575293ed357e60d");
        this.database = database;
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        for (String table : TABLES) {
            // IF NOT EXISTS lets a repeated call leave existing rows alone. id is the primary key,
            // so each table holds at most one row per id.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `" + table + "` (`acquired` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        for (String table : TABLES) {
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `" + table + "`");
        }
    }

    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    /**
     * The open connection must be handed to the tracker before it can report table changes to
     * observers.
     */
    @Override
    public void onOpen(SQLiteConnection connection) {
        // What RoomDatabase.internalInitInvalidationTracker does.
        this.database.getInvalidationTracker().internalInit$room_runtime_release(connection);
    }

    @Override
    public void onPreMigrate(SQLiteConnection connection) {
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // For each table, acquired must be a non-null INTEGER outside the key, and id a non-null
        // INTEGER at key position 1, with no foreign keys or indices. The first table that differs
        // ends the check, with both descriptions in the message.
        for (String table : TABLES) {
            Map<String, TableInfo.Column> columns = new HashMap<>();
            columns.put("acquired", new TableInfo.Column("acquired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            TableInfo expected = new TableInfo(table, columns, new HashSet<>(), new HashSet<>());
            TableInfo existing = TableInfo.read(connection, table);
            if (!expected.equals(existing)) {
                return new RoomOpenDelegate.ValidationResult(false, table + "\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
