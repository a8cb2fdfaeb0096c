package com.bellavia

/** Ends the signed-in session on the server through the client's sign-in service (LogoutUseCase). */
class SessionUpdateTask(
    private val apiClient: AuthApiClient,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = apiClient.authApi.value.logout()
}
