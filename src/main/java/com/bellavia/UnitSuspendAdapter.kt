package com.bellavia

import com.bellavia.ProfileRepository as CrashReporter
import com.bellavia.ApiSuccess as SuccessResult
import kotlin.Unit

class UnitSuspendAdapter(private val delegate: CrashReporter) : UseCase<Unit, Any>() {
    /**
     * Runs the delegate for its side effect and wraps the unit in a success result.
     */
    suspend fun collectUnit(unit: Unit): SuccessResult<Unit> {
        // The delegate's one side effect that takes no argument: the stored profile is cleared.
        this.delegate.clear()
        return SuccessResult(unit)
    }

    override suspend fun execute(params: Unit): Any = collectUnit(params)
}
