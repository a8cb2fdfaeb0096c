package com.bellavia

class StringSuspendAction(
    val interactor: ProfileRepository,
    val callback: PickupPreferenceLoader
) : UseCase<Any?, Any?>() {

    suspend fun execute(value: String): Any? {
        val result = interactor.safeCall(ProfileStringCallLambda(interactor, value, null, 3))

        // The callback runs only on success; a failure is passed on untouched.
        when (result) {
            is Success -> callback.handleSuccess(Unit)
            is Failure -> Unit
        }

        // The success value is dropped to Unit, so callers learn only whether the call worked.
        val mapped = when (result) {
            is Success -> Success(Unit)
            is Failure -> result
        }
        return mapped.unwrap()
    }

    override suspend fun execute(o: Any?): Any? {
        return execute(o as String)
    }
}
