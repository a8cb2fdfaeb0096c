/*
 * Sends a request to start verification, with an email and an optional phone number and password,
 * and returns the client's result unchanged. requestWithOptionalArgs fills in defaults from a bit
 * mask and then runs execute. execute casts its argument to VerificationData and passes it to
 * executeRequest.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import com.bellavia.AuthApiClient
import com.bellavia.InitializeVerificationRequest
import com.bellavia.ResponseUtils

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

class TokenRequestHandler(
    val client: AuthApiClient,
) : UseCase<Any?, Any?>() {

    companion object {
        @JvmStatic
        fun requestWithOptionalArgs(
            handler: TokenRequestHandler,
            email: String,
            phoneNumber: String?,
            password: String?,
            lambda: SuspendLambda,
            mask: Int,
        ): Any? {
            // Bit 2 nulls the phone and bit 4 nulls the password, so mask 6 drops both and mask 4
            // keeps the phone. Email has no bit and is always passed.
            val phone = if (mask and 2 != 0) null else phoneNumber
            val pass = if (mask and 4 != 0) null else password
            // The given lambda serves as the continuation. The call returns the result directly,
            // or COROUTINE_SUSPENDED if execute suspends.
            return suspend { handler.execute(VerificationData(email, phone, pass)) }.startCoroutineUninterceptedOrReturn(lambda)
        }
    }

    override suspend fun execute(params: Any?): Any? = this.executeRequest(params as VerificationData)

    suspend fun executeRequest(request: VerificationData): Any? {
        val email = request.email
        val phone = request.phoneNumber
        val password = request.password
        val result = this.client.executeSuspend(
            InitializeVerificationRequest(
                this.client,
                email,
                phone,
                password,
            ),
        )
        // The ApiResult is returned as it is (the view models' error holder and branches read it).
        return result
    }
}
