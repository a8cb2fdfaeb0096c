package com.bellavia

/**
 * Sets a new password with the token of a reset request (SessionViewModel's updatePasswordWithToken,
 * which it and ViewModelFactory5 call SessionConfig). The call goes through AuthRequestLambda's reset
 * kind on the sign-in service, so its outcome is an ApiResult.
 */
class ResetPasswordUseCase(val client: AuthApiClient) {

    suspend fun execute(credentials: Credentials): ApiResult<*> =
        client.executeSuspend(AuthRequestLambda(client, credentials.token, credentials.password, 3))
}
