package com.bellavia

import kotlin.Unit

class UnitSuspendAdapter(private val delegate: CrashReporter) : SuspendTransform<Any?, Any?, Any?>() {
    /**
     * Runs the delegate for its side effect and wraps the unit in a success result.
     */
    suspend fun collectUnit(unit: Unit): SuccessResult {
        this.delegate.execute()
        return SuccessResult(unit)
    }

    override suspend fun transform(obj: Any?): Any = collectUnit(obj as Unit)
}
