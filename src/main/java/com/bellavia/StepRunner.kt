package com.bellavia

class StepRunner(
    val source: ProfileRepository,
    val sink: PickupPreferenceLoader
) {
    suspend fun runStep(step: Int) {
        // Only a successful update is saved, and an error result is dropped with no retry or
        // report.
        when (val result = source.update(ProfileUpdate(source, step, null, 0))) {
            is ApiSuccess<*> -> {
                val data = result.data
                sink.save(data)
            }
            is Failure -> { /* no action */ }
        }
    }
}
