/*
 * Extends MutableObservableData with a mode fixed by kind. In kind 1, sources is a flag that
 * setValue raises before publishing, and lifecycle observers are wrapped in SingleEventObserver.
 * In the other kinds, sources maps each added ObservableData to its SourceObserver. For kind 0,
 * onActive attaches every recorded SourceObserver and onInactive detaches it, so sources are
 * followed only while this object is active.
 */
package com.bellavia

import java.util.concurrent.atomic.AtomicBoolean
import androidx.lifecycle.LifecycleOwner

open class CallbackWorkerBase : MutableObservableData {
    val kind: Int
    /**
     * Holds an AtomicBoolean for kind 1 and a LinkedEntryMap for every other kind; each member
     * casts it according to kind.
     */
    val sources: Any

    /**
     * The value constructor is always kind 0 and starts with an empty source map.
     */
    constructor(value: Any?) : super(value) {
        kind = 0
        sources = LinkedEntryMap()
    }

    constructor(kind: Int) : super() {
        this.kind = kind
        when (kind) {
            1 -> sources = AtomicBoolean(false)
            else -> sources = LinkedEntryMap()
        }
    }

    override fun onActive() {
        when (kind) {
            0 -> {
                val values = (sources as LinkedEntryMap).iterator()
                while (values.hasNext()) {
                    val sourceObserver = (values.next() as Map.Entry<*, *>).value as SourceObserver
                    sourceObserver.source.observeForever(sourceObserver)
                }
            }
            else -> {}
        }
    }

    override fun onInactive() {
        when (kind) {
            0 -> {
                val values = (sources as LinkedEntryMap).iterator()
                while (values.hasNext()) {
                    val sourceObserver = (values.next() as Map.Entry<*, *>).value as SourceObserver
                    sourceObserver.source.removeObserver(sourceObserver)
                }
            }
            else -> {}
        }
    }

    override fun observe(owner: LifecycleOwner, observer: ChangeListener) {
        when (kind) {
            1 -> super.observe(owner, SingleEventObserver(this, observer))
            else -> super.observe(owner, observer)
        }
    }

    override fun setValue(value: Any?) {
        when (kind) {
            1 -> {
                (sources as AtomicBoolean).set(true)
                super.setValue(value)
            }
            else -> super.setValue(value)
        }
    }

    /**
     * Needs a kind other than 1, because the cast below requires a LinkedEntryMap. Adding a source
     * again with the same observer does nothing, and adding it with a different observer throws.
     */
    open fun addSource(source: ObservableData?, observer: ChangeListener?) {
        if (source == null) {
            throw NullPointerException("source cannot be null")
        }
        val sourceObserver = SourceObserver(source, observer)
        val map = sources as LinkedEntryMap
        val entry = map.getEntry(source)
        val existingValue: Any?
        if (entry != null) {
            existingValue = entry.value
        } else {
            // Append a new entry at the end of the linked map.
            val newEntry = LinkedEntry(source, sourceObserver)
            // The size is raised before linking; the first entry becomes both start and end.
            map.size++
            val end = map.end
            if (end == null) {
                map.start = newEntry
                map.end = newEntry
            } else {
                end.next = newEntry
                newEntry.previous = end
                map.end = newEntry
            }
            existingValue = null
        }
        // Observers are compared by reference, so an equal but distinct observer instance counts
        // as different and makes the call throw.
        val existing = existingValue as SourceObserver?
        if (existing != null && existing.observer !== observer) {
            throw IllegalArgumentException("This source was already added with the different observer")
        }
        if (existing != null) {
            return
        }
        // While inactive, the source is only recorded, and the next onActive call attaches it.
        if (activeCount > 0) {
            source.observeForever(sourceObserver)
        }
    }
}
