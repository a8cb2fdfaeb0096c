package com.bellavia

import com.bellavia.AuthApiClient
import com.bellavia.NetworkInjection
import com.bellavia.data.network.model.customer.ChangePasswordBody

/**
 * Changes the customer's password (ServiceFactory2 12; UpdatePasswordViewModel's changePasswordUseCase) through [apiClient], with the network set-up [appConfig].
 * PasswordChangeLambda calls it as the password screen's UpdatePasswordUseCase.
 */
class ChangePasswordUseCase(
    val apiClient: AuthApiClient,
    val appConfig: NetworkInjection,
) {
    /** Sends the current and the new password; a success carries the service's SuccessResponse. */
    suspend fun execute(body: ChangePasswordBody): ApiResult<*> =
        apiClient.executeSuspend(AuthRequestLambda(apiClient, body.currentPassword, body.newPassword, 0))
}
