package com.bellavia

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart

/** The latest values of two flows as pairs, once both have emitted. */
fun <A, B> combineToPair(first: Flow<A>, second: Flow<B>): Flow<Pair<A, B>> = combine(first, second) { a, b -> a to b }

/** The flow as LiveData, holding [initial] until the flow's first value. */
fun <T> Flow<T>.toLiveData(initial: T): LiveData<T> = onStart { emit(initial) }.asLiveData()
