/*
 * Runs a sign-up request as a resumable state machine. It builds a SignUpV2Body from the stored
 * fields and calls the sign-up service with itself as the continuation. Label 0 makes the call and
 * label 1 handles the resumed result. invoke starts a fresh copy, so every run begins at label 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import com.bellavia.AuthApiClient
import com.bellavia.data.network.model.signup.SignUpV2Body
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class SignUpCoroutine(
  @JvmField val apiClient: AuthApiClient,
  @JvmField val firstName: String,
  @JvmField val lastName: String,
  @JvmField val email: String,
  @JvmField val password: String,
  @JvmField val phoneNumber: String,
  @JvmField val birthday: String,
  @JvmField val countryCode: String,
  continuation: Continuation<Any?>?
) : SuspendLambda(1, continuation), Function1<Any?, Any?> {
  @JvmField
  var label = 0

  @Suppress("UNCHECKED_CAST")
  override fun create(completion: Continuation<*>): Continuation<Unit> {
    return SignUpCoroutine(
      apiClient,
      firstName,
      lastName,
      email,
      password,
      phoneNumber,
      birthday,
      countryCode,
      completion as Continuation<Any?>
    )
  }

  override fun invoke(completion: Any?): Any? {
    return (create(completion as Continuation<*>) as SignUpCoroutine).invokeSuspend(Result.success(Unit))
  }

  override fun invokeSuspend(result: Result<Any?>): Any? {
    when (this.label) {
      0 -> {
        // Rethrows a failure passed in at start, before any request is made.
        result.getOrThrow()
        val service = apiClient.signUpService.value
        val body = SignUpV2Body(firstName, lastName, email, password, phoneNumber, birthday, true, false, countryCode)
        // The label moves to 1 before the call, so if signUp suspends, the later resume returns
        // its result or rethrows its failure.
        this.label = 1
        @Suppress("UNCHECKED_CAST")
        val response = (service::signUp as (SignUpV2Body, Continuation<Any?>) -> Any?)(body, this)
        if (response === COROUTINE_SUSPENDED) {
          return COROUTINE_SUSPENDED
        }
        return response
      }
      1 -> {
        return result.getOrThrow()
      }
      else -> {
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
    }
  }
}
