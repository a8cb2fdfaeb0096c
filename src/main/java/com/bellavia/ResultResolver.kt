package com.bellavia

class ResultResolver(
    val gateway: ProfileRepository,
    val handler: PickupPreferenceLoader,
) {

    /**
     * On success the value is handed to handler before unwrapping; failures skip handler.
     */
    suspend fun resolveResult(): UseCaseResult {
        // The trailing 4 selects which profile update the lambda performs.
        val result = gateway.call(ProfileUpdateLambda(gateway, null, 4))
        return when (result) {
            is Success -> {
                handler.execute(result.value)
                ResultUnwrapper.unwrap(result)
            }

            is Failure -> ResultUnwrapper.unwrap(result)
        }
    }
}
