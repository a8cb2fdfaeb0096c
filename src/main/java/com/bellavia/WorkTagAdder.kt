package com.bellavia

import androidx.work.impl.model.WorkTag
import androidx.room.util.performBlocking

/**
 * WorkTagAdder -- stores each tag of a work item as a [WorkTag] row,
 * one blocking database transaction per tag.
 */
class WorkTagAdder(
    /** Database that receives the tag rows. */
    val database: WorkDb,
) {

    val tagAdapter = ClickForwarder(25)

    /**
     * Adds every tag in [tags] to the work item [id].
     */
    fun addTags(id: String, tags: Set<String>) {
        // Each tag is written in its own transaction, so a failure partway leaves the earlier tags
        // stored. An empty set writes nothing.
        for (tag in tags) {
            val workTag = WorkTag(tag, id)
            val block = SessionStatusLambda(24, this, workTag)
            performBlocking(database, false, true, block)
        }
    }
}
