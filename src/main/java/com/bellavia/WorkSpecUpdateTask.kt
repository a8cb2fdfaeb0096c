/*
 * Replaces a stored work spec with an updated copy and refreshes its tags, running each database
 * step as its own blocking write through the DAOs. The copy is built from newSpec with several
 * fields taken from oldSpec, merged with the scheduler list and written. The tags for id are
 * handled next, and further writes follow only when keepAlive is false.
 */
package com.bellavia

import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpec
import androidx.room.util.performBlocking

class WorkSpecUpdateTask(
    val database: WorkDatabase,
    val oldSpec: WorkSpec,
    val newSpec: WorkSpec,
    val schedulers: List<Any?>,
    val id: String,
    val tags: Set<String>,
    val keepAlive: Boolean,
) : Runnable {

    override fun run() {
        val db = this.database
        val workSpecDao = db.g()
        val dependencyDao = db.h()
        val base = this.oldSpec
        val updated = WorkSpec.b(
            this.newSpec,
            null,
            base.b,
            null,
            null,
            base.k,
            base.n,
            base.s,
            base.t + 1,
            base.u,
            base.v,
            29613053,
        )
        if (this.newSpec.v == 1) {
            updated.u = this.newSpec.u
            updated.v++
        }
        val merged = ArrayUtil.wrapForSchedulers(this.schedulers, updated)
        val getDelayDedline = WorkSpecUpdateLambda(workSpecDao, merged, 1)
        performBlocking(workSpecDao.database, false, true, getDelayDedline)
        // The TagDeleteLambda step runs before insertTags adds this.tags for the id.
        val prerequisites = TagDeleteLambda(this.id, 3)
        performBlocking(dependencyDao.database, false, true, prerequisites)
        dependencyDao.insertTags(this.id, this.tags)
        if (!this.keepAlive) {
            workSpecDao.markScheduled(-1L, this.id)
            val dao = db.f()
            val pauseById = LoadOffersAction(this.id, 20)
            performBlocking(dao.database, false, true, pauseById)
        }
    }
}
