/*
 * Persists two purchase flags, one table each, and exposes them through one DAO. The database
 * object builds its open delegate, an invalidation tracker over both tables and, lazily, the DAO.
 * The DAO writes rows through per-table insert and update adapters in blocking transactions and
 * counts rows to tell whether one exists. It also returns LiveData that re-reads the row whenever
 * the tracker reports a change to its table.
 */
package com.synetra.videomaster.data.billing.localdb

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Aliases of the delegate's names, so the DAO's queries and the tracker use the same tables the
 * delegate creates.
 */
private const val EQUALIZER_TABLE = LocalBillingOpenDelegate.EQUALIZER_TABLE
private const val EXPORTS_TABLE = LocalBillingOpenDelegate.EXPORTS_TABLE

/**
 * LocalBillingDb in the form Room generates (version 1): a table per entitlement kind, each holding
 * the acquired flag under the fixed id 1.
 */
class LocalBillingDb_Impl : LocalBillingDb() {
    /**
     * One DAO for the life of the database, created on the first subscriptionTypeDao call.
     */
    private val dao by lazy { SubscriptionTypeDao_Impl(this) }

    override fun createOpenDelegate(): RoomOpenDelegate = LocalBillingOpenDelegate(this)

    /**
     * The empty maps mean no shadow tables and no views; only the two named tables are watched.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), EQUALIZER_TABLE, EXPORTS_TABLE)

    override fun clearAllTables() {
        // False because the tables have no foreign keys, so none need handling while both are
        // emptied.
        performClear(false, EQUALIZER_TABLE, EXPORTS_TABLE)
    }

    override fun getRequiredTypeConverterClasses() =
        mutableMapOf<kotlin.reflect.KClass<*>, List<kotlin.reflect.KClass<*>>>(SubscriptionTypeDao::class to emptyList())

    override fun subscriptionTypeDao(): SubscriptionTypeDao = dao
}

/** SubscriptionTypeDao on LocalBillingDb, in the form Room generates. */
class SubscriptionTypeDao_Impl(private val db: RoomDatabase) : SubscriptionTypeDao {
    private fun insertAdapter(table: String) = object : EntityInsertAdapter<Entitlement>() {
        // With the default id 1, a second insert into the same table breaks the primary key and
        // aborts. Once a row exists it must change through update, and count shows whether one
        // does.
        override fun createQuery() = "INSERT OR ABORT INTO `$table` (`acquired`,`id`) VALUES (?,?)"

        override fun bind(statement: SQLiteStatement, entity: Entitlement) = bindRow(statement, entity)
    }

    private fun updateAdapter(table: String) = object : EntityDeleteOrUpdateAdapter<Entitlement>() {
        // The third parameter is the row's current id, bound again to the same value, so id is
        // kept and only acquired changes. With no matching row nothing is written.
        override fun createQuery() = "UPDATE OR ABORT `$table` SET `acquired` = ?,`id` = ? WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: Entitlement) {
            bindRow(statement, entity)
            statement.bindLong(3, entity.id.toLong())
        }
    }

    private fun bindRow(statement: SQLiteStatement, entity: Entitlement) {
        // Positions 1 and 2 follow the column order that both queries list: acquired as 1 or 0,
        // then id.
        statement.bindLong(1, if (entity.isBought()) 1L else 0L)
        statement.bindLong(2, entity.id.toLong())
    }

    private val equalizerInsert = insertAdapter(EQUALIZER_TABLE)
    private val exportsInsert = insertAdapter(EXPORTS_TABLE)
    private val equalizerUpdate = updateAdapter(EQUALIZER_TABLE)
    private val exportsUpdate = updateAdapter(EXPORTS_TABLE)

    override fun insert(equalizerSubs: EqualizerSubs) {
        // Writable and inside a transaction, blocking the calling thread until the row is written.
        performBlocking(db, false, true) { equalizerInsert.insert(it, equalizerSubs) }
    }

    override fun insert(unlimitedExportsSubs: UnlimitedExportsSubs) {
        performBlocking(db, false, true) { exportsInsert.insert(it, unlimitedExportsSubs) }
    }

    override fun update(equalizerSubs: EqualizerSubs) {
        performBlocking(db, false, true) { equalizerUpdate.handle(it, equalizerSubs) }
    }

    override fun update(unlimitedExportsSubs: UnlimitedExportsSubs) {
        performBlocking(db, false, true) { exportsUpdate.handle(it, unlimitedExportsSubs) }
    }

    /** The stored row, or null (delivered as null) before the first insert. */
    private fun <T : Entitlement> readRow(connection: SQLiteConnection, table: String, create: (Boolean) -> T): T? =
        connection.prepare("SELECT * FROM `$table` LIMIT 1").use { statement ->
            if (!statement.step()) return@use null
            // Columns are found by name, so the order SELECT * returns does not matter. A stored
            // acquired of 1 builds the entity with true, and its id is copied from the row.
            create(statement.getLong(statement.getColumnNames().indexOf("acquired")) != 0L)
                .also { it.id = statement.getLong(statement.getColumnNames().indexOf("id")).toInt() }
        }

    /**
     * Read-only and outside a transaction; gives 0 while the table is empty.
     */
    private fun count(table: String): Int = performBlocking(db, true, false) { connection ->
        connection.prepare("SELECT COUNT(*) FROM `$table`").use { if (it.step()) it.getLong(0).toInt() else 0 }
    }

    /**
     * LiveData that reruns readRow whenever the equalizer table is written, so its value is null
     * until a row is inserted. The cast drops the nullable type of the query lambda.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getCustomReverbStatus(): LiveData<EqualizerSubs> =
        db.invalidationTracker.createLiveData(arrayOf(EQUALIZER_TABLE), false) { readRow(it, EQUALIZER_TABLE, ::EqualizerSubs) }
            as LiveData<EqualizerSubs>

    override fun equalizerSubsStatusPersistent(): Int = count(EQUALIZER_TABLE)

    @Suppress("UNCHECKED_CAST")
    override fun getUnlimitedExportsStatus(): LiveData<UnlimitedExportsSubs> =
        db.invalidationTracker.createLiveData(arrayOf(EXPORTS_TABLE), false) { readRow(it, EXPORTS_TABLE, ::UnlimitedExportsSubs) }
            as LiveData<UnlimitedExportsSubs>

    override fun unlimitedExportsSubsStatusPersistent(): Int = count(EXPORTS_TABLE)
}
