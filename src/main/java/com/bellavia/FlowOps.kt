package com.bellavia

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

/** The view models' two steps over a state holder: a field of each value, and dropping repeats. */
object FlowOps {
    fun <X, Y> mapValues(source: LiveData<X>, transform: (X) -> Y): LiveData<Y> = source.map(transform)

    fun <T> distinct(source: LiveData<T>): LiveData<T> = source.distinctUntilChanged()
}
