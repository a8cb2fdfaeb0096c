package com.bellavia

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.bellavia.data.database.entity.LoyaltyActivityEntity
import com.bellavia.data.network.model.loyalty.AccountActivity

/**
 * The database's activity DAO (ChipotleDatabase.getActivityDao, the activity table): the loyalty
 * activities the history's remote mediator stores, read back page by page.
 */
class ActivityDao(@JvmField val db: RoomDatabase) {

    /** Stores [entities] in one write transaction; an id of 0 lets SQLite number the row. */
    suspend fun insertAll(entities: List<LoyaltyActivityEntity>) {
        performSuspending(db, false, true) { connection: SQLiteConnection ->
            connection.prepare("INSERT OR REPLACE INTO `activity` (`activity`,`id`) VALUES (?,nullif(?, 0))").use {
                for (entity in entities) {
                    it.bindText(1, adapter.toJson(entity.activity))
                    it.bindLong(2, entity.id.toLong())
                    it.step()
                    it.reset()
                }
            }
        }
    }

    /** Empties the activity table in its own write transaction. */
    suspend fun deleteAll() {
        performSuspending(db, false, true) { connection: SQLiteConnection ->
            connection.prepare("DELETE FROM activity").use { it.step() }
        }
    }

    /** The stored activities as pages, in the order they were stored; a new source follows each change of the table. */
    fun pagingSource(): PagingSource<Int, LoyaltyActivityEntity> = ActivityPagingSource(this)

    /** Up to [limit] stored activities from position [offset], in the order they were stored. */
    suspend fun page(limit: Int, offset: Int): List<LoyaltyActivityEntity> =
        performSuspending(db, true, false) { connection: SQLiteConnection ->
            connection.prepare("SELECT * FROM activity ORDER BY id LIMIT ? OFFSET ?").use { stmt ->
                stmt.bindLong(1, limit.toLong())
                stmt.bindLong(2, offset.toLong())
                val activityIndex = getColumnIndexOrThrow(stmt, "activity")
                val idIndex = getColumnIndexOrThrow(stmt, "id")
                val rows = ArrayList<LoyaltyActivityEntity>()
                while (stmt.step()) {
                    rows.add(LoyaltyActivityEntity(adapter.fromJson(stmt.getText(activityIndex))!!, stmt.getLong(idIndex).toInt()))
                }
                rows
            }
        }

    private companion object {
        /** The activity column holds the activity as JSON. */
        val adapter = JsonAdapters.factory().adapter(AccountActivity::class.java)
    }
}

/**
 * Pages of the activity table keyed by position: a page loaded from a key starts there, a page
 * loaded before it ends there. A change of the table invalidates the source, and the pager asks
 * for a new one from [ActivityDao.pagingSource].
 */
class ActivityPagingSource(private val dao: ActivityDao) : PagingSource<Int, LoyaltyActivityEntity>() {

    private val observer = object : InvalidationTracker.Observer(arrayOf("activity")) {
        override fun onInvalidated(tables: Set<String>) {
            invalidate()
        }
    }

    private val observing = AtomicBoolean(false)

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LoyaltyActivityEntity> {
        // The observer is added on the first load, off the main thread (adding it syncs the
        // tracker's triggers); it is held weakly, so a source no longer used drops out.
        if (observing.compareAndSet(false, true)) {
            withContext(Dispatchers.IO) { dao.db.invalidationTracker.addWeakObserver(observer) }
        }
        val key = params.key ?: 0
        val limit = if (params is LoadParams.Prepend) minOf(params.loadSize, key) else params.loadSize
        val start = if (params is LoadParams.Prepend) key - limit else key
        val rows = dao.page(limit, start)
        return LoadResult.Page(
            data = rows,
            prevKey = if (start > 0) start else null,
            nextKey = if (rows.size < limit) null else start + rows.size
        )
    }

    /** A refresh starts half an initial load before the last position the list read. */
    override fun getRefreshKey(state: PagingState<Int, LoyaltyActivityEntity>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }
}
