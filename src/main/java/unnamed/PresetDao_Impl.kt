/*
 * Carries out PresetDao's three calls, each inside performBlocking on the database. Reads map rows
 * to presets, and writes go through two statement adapters created once per DAO. The insert
 * adapter binds 27 parameters in column order. The delete adapter binds only the id.
 */
package unnamed

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.synetra.equalizer.EqualizerPreset

/**
 * PresetDao on the preset database, in the form Room generates. The rows are read by
 * MappingFunction kind 10.
 */
class PresetDao_Impl(private val db: RoomDatabase) : PresetDao {
    /**
     * Placeholders follow the column list: 1 is name, 2 is createdAt, 3 to 8 are the six band
     * switches, 9 to 26 are levels, frequencies and Q values, and 27 is the id.
     */
    private val insertAdapter = object : EntityInsertAdapter<EqualizerPreset>() {
        // INSERT OR ABORT makes a conflicting row fail the statement instead of replacing the
        // stored row.
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `presets` (`name`,`createdAt`,`band1On`,`band2On`,`band3On`,`band4On`,`band5On`,`band6On`,`band1Level`,`band2Level`,`band3Level`,`band4Level`,`band5Level`,`band6Level`,`band1Freq`,`band2Freq`,`band3Freq`,`band4Freq`,`band5Freq`,`band6Freq`,`band1Q`,`band2Q`,`band3Q`,`band4Q`,`band5Q`,`band6Q`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"

        override fun bind(statement: SQLiteStatement, entity: EqualizerPreset) {
            statement.bindText(1, entity.name)
            statement.bindLong(2, entity.createdAt)
            // Booleans are stored as 1 or 0 in INTEGER columns. A true band1On binds 1 at index 3,
            // and band6On binds at index 8.
            listOf(entity.band1On, entity.band2On, entity.band3On, entity.band4On, entity.band5On, entity.band6On)
                .forEachIndexed { i, on -> statement.bindLong(3 + i, if (on) 1L else 0L) }
            // Eighteen numbers bind as doubles starting at index 9: band1Level at 9, band1Freq at
            // 15, band1Q at 21 and band6Q at 26.
            listOf(
                entity.band1Level, entity.band2Level, entity.band3Level, entity.band4Level, entity.band5Level, entity.band6Level,
                entity.band1Freq, entity.band2Freq, entity.band3Freq, entity.band4Freq, entity.band5Freq, entity.band6Freq,
                entity.band1Q, entity.band2Q, entity.band3Q, entity.band4Q, entity.band5Q, entity.band6Q,
            ).forEachIndexed { i, value -> statement.bindDouble(9 + i, value.toDouble()) }
            // 0, the id of a preset not yet stored, binds as null, so the database numbers the row.
            statement.bindLong(27, entity.id.toLong())
        }
    }

    /**
     * Matches rows by id alone, so the preset's other fields play no part. An id with no matching
     * row deletes nothing.
     */
    private val deleteAdapter = object : EntityDeleteOrUpdateAdapter<EqualizerPreset>() {
        override fun createQuery(): String = "DELETE FROM `presets` WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: EqualizerPreset) {
            statement.bindLong(1, entity.id.toLong())
        }
    }

    /**
     * The flags ask for a read-only connection with no transaction. The cast relies on the mapping
     * returning a list of presets.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getAll(): List<EqualizerPreset> =
        performBlocking(db, true, false, MappingFunction(10)) as List<EqualizerPreset>

    /**
     * Writes ask for a writable connection inside a transaction.
     */
    override fun insert(preset: EqualizerPreset) {
        performBlocking(db, false, true) { connection -> insertAdapter.insert(connection, preset) }
    }

    override fun delete(preset: EqualizerPreset) {
        performBlocking(db, false, true) { connection -> deleteAdapter.handle(connection, preset) }
    }
}
