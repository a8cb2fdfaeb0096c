package com.bellavia

class ContinuationResumer<T>(
        private val continuation: kotlin.coroutines.Continuation<T>,
        private val mode: Int
    ) : (T) -> Unit {
    /** Set once the continuation is resumed (the continuation itself does not tell). */
    private var resumed = false

    override fun invoke(o: T) {
        when (this.mode) {
            0 -> {
                // Resumes only while not yet resumed, so a late or repeated callback does not resume
                // the continuation twice.
                if (!resumed) {
                    resumed = true
                    this.continuation.resumeWith(Result.success(o))
                    return
                }
            }

            else -> {
                // Any mode other than 0 treats the value as a Throwable; a non-Throwable here
                // throws ClassCastException.
                val e = o as Throwable
                if (!resumed) {
                    resumed = true
                    this.continuation.resumeWith(Result.failure(e))
                }
            }
        }
    }
}
