package com.bellavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The Kotlin callers' name for kotlinx's [Flow] (they collect it, implement it, hand it to
 * operators). The Java callers import Flow itself.
 */
typealias FlowSource = Flow<Any?>

/** The Kotlin callers' name for the [FlowCollector] that a [FlowSource] emits to. */
typealias FlowSink = FlowCollector<Any?>
