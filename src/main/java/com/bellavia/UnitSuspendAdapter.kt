package com.bellavia

import com.bellavia.ProfileRepository
import com.bellavia.ApiSuccess
import kotlin.Unit

class UnitSuspendAdapter(private val delegate: ProfileRepository) : UseCase<Unit, Any>() {
    /**
     * Runs the delegate for its side effect and wraps the unit in a success result.
     */
    suspend fun collectUnit(unit: Unit): ApiSuccess<Unit> {
        // The delegate's one side effect that takes no argument: the stored profile is cleared.
        this.delegate.clear()
        return ApiSuccess(unit)
    }

    override suspend fun execute(params: Unit): Any = collectUnit(params)
}
