package com.bellavia

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The Kotlin callers' name for kotlinx's [MutableStateFlow] (they read and set `value`, collect it,
 * compareAndSet it). The Java callers import MutableStateFlow itself.
 */
typealias StateFlowHolder = MutableStateFlow<Any?>
