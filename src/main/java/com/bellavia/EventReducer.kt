/*
 * Folds a sequence of paging events into one pending page list, two placeholder counts and the
 * latest load states, then turns them into a single action. Refresh replaces the pages, prepend
 * adds them at the front and append at the back. Load-state updates change only the states.
 * buildActions returns nothing until applyEvent has run at least once.
 */
package com.bellavia

class EventReducer {

    val pending = ArrayDeque<Any?>()
    val builder = LoadStatesBuilder(21)
    var currentState: PageLoadStates? = null
    var started = false
    /**
     * cursor holds the placeholder count before the pages, offset the count after them.
     */
    var cursor = 0
    var offset = 0

    fun applyEvent(event: SuspendStep) {
        started = true
        when (event) {
            is LoadEvent -> {
                builder.setStates(event.sourceLoadStates)
                currentState = event.mediatorLoadStates
                // ordinal of the load type: 0 refresh, 1 prepend, 2 append
                when (event.loadType.ordinal) {
                    1 -> {
                        cursor = event.placeholdersBefore
                        val data = event.pages
                        // Walking backwards with addFirst keeps prepended pages in order: pages
                        // [A, B] in front of [C] give [A, B, C].
                        for (i in data.size - 1 downTo 0) {
                            pending.addFirst(data[i])
                        }
                    }
                    2 -> {
                        offset = event.placeholdersAfter
                        pending.addAll(event.pages)
                    }
                    0 -> {
                        pending.clear()
                        offset = event.placeholdersAfter
                        cursor = event.placeholdersBefore
                        pending.addAll(event.pages)
                    }
                }
            }
            is SelectEvent -> {
                builder.setState(null, CacheConfig.incomplete)
                throw NullPointerException()
            }
            is LoadStateUpdate -> {
                builder.setStates(event.sourceLoadStates)
                currentState = event.mediatorLoadStates
            }
            is ErrorEvent2 -> throw NullPointerException()
        }
    }

    fun buildActions(): List<Any?> {
        // Before any event it returns an empty list, not a load-state update.
        if (!started) return emptyList()
        val result = ArrayList<Any?>()
        val sourceStates = builder.snapshot()
        // Always exactly one action: a refresh carrying every pending page with both counts, or
        // only a load-state update when no pages are held.
        if (pending.isNotEmpty()) {
            result.add(ActionFactory.createRefresh(pending.toList(), cursor, offset, sourceStates, currentState))
        } else {
            result.add(LoadStateUpdate(sourceStates, currentState))
        }
        return result
    }
}
