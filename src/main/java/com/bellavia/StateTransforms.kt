package com.bellavia

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

/**
 * The view models' derived states: one part of a state (select), passed on only when it changes
 * (distinct).
 */
object StateTransforms {
    fun <T, R> select(state: LiveData<T>, selector: (T) -> R): LiveData<R> = state.map(selector)

    fun <T> distinct(state: LiveData<T>): LiveData<T> = state.distinctUntilChanged()
}
