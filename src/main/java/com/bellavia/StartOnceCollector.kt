package com.bellavia

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

// DESCRIPTION: Emits `START` the first time an underlying source emits a non-zero count.
class StartOnceCollector(
    val started: Ref.BooleanRef,
    val downstream: FlowCollector<SharingCommand>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Zero and negative counts are ignored and never trigger START.
        if (value <= 0) return

        // The shared Ref keeps START to at most one emission for every collector holding the same
        // flag.
        if (!started.element) {
            started.element = true
            downstream.emit(SharingCommand.START)
        }
    }
}
