package com.bellavia

/** A dietary tag badge tapped in DietaryTagsRecyclerView, given by its tag code. */
fun interface TagSelectionListener {
    fun onTagSelected(tagCode: String)
}

/** A binding that handles its rows' tag taps; sourceId tells its callbacks apart. */
interface TagSelectionHandler {
    fun onTagSelected(sourceId: Int, tagCode: String)
}

/** The binding's tag-tap callback: hands each tapped tag back to [handler] with [sourceId]. */
class ViewClickCallback(
    @JvmField val handler: TagSelectionHandler,
    @JvmField val sourceId: Int,
) : TagSelectionListener {
    override fun onTagSelected(tagCode: String) {
        handler.onTagSelected(sourceId, tagCode)
    }
}
