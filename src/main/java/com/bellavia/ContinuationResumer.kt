package com.bellavia

class ContinuationResumer<T>(
        private val continuation: xx1<T>,
        private val mode: Int
    ) : ResultCallback<T> {
    override fun onResult(o: T) {
        when (this.mode) {
            0 -> {
                // Resumes only while x() is false, so a late or repeated callback does not resume
                // the continuation twice.
                if (!this.continuation.x()) {
                    this.continuation.resumeWith(Result.success(o))
                    return
                }
            }

            else -> {
                // Any mode other than 0 treats the value as a Throwable; a non-Throwable here
                // throws ClassCastException.
                val e = o as Throwable
                if (!this.continuation.x()) {
                    this.continuation.resumeWith(Result.failure(e))
                }
            }
        }
    }
}
