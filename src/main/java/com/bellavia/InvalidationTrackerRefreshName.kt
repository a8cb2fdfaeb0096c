/*
 * Supplies a coroutine context element registered under CoroutineName's key. Adding it to a
 * context therefore replaces any CoroutineName already there, and it prints as CoroutineName(Room
 * Invalidation Tracker Refresh).
 */
package com.bellavia

import kotlinx.coroutines.CoroutineName.Key as CoroutineNameKey

import kotlin.coroutines.AbstractCoroutineContextElement

class InvalidationTrackerRefreshName : AbstractCoroutineContextElement {

    constructor() : super(Key) {
        this.name = "Room Invalidation Tracker Refresh"
    }

    val name: String

    override fun toString(): String {
        return "CoroutineName($name)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InvalidationTrackerRefreshName) {
            return false
        }
        // The only constructor fixes name, so any two instances are equal and share one hash code.
        if (name != other.name) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    companion object {

        @JvmField
        val Key: CoroutineNameKey = CoroutineNameKey
    }
}
