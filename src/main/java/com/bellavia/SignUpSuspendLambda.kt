/*
 * Coroutine body that builds a sign-up request from its fields and calls the sign-up service,
 * resuming through label. On the first run, with label 0, it resolves the service from a Lazy,
 * builds the body, sets label to 1 and calls the service. If that call suspends, the later resume
 * with label 1 returns the service's result or rethrows its failure. invoke creates a fresh copy
 * bound to the given continuation and starts it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import com.bellavia.AuthApiClient
import com.bellavia.data.network.model.signup.SignUpV2Body
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class SignUpSuspendLambda(val apiClient: AuthApiClient, val firstName: String, val lastName: String, val email: String, val password: String, val phone: String, val postalCode: String, val marketingOptIn: Boolean, val referralCode: String, completion: Continuation<Any?>?) : SuspendLambda(1, completion), Function1<Any?, Any?> {

    /**
     * 0 means not started and 1 means waiting on the sign-up call; no other value is valid.
     */
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            return result.getOrThrow()
        }
        result.getOrThrow()
        val service = (apiClient.signUpService as Lazy<*>).value as SignUpService
        // The eighth body argument is always false, whatever the caller passes.
        val body = SignUpV2Body(firstName, lastName, email, password, phone, postalCode, marketingOptIn, false, referralCode)
        // label is set before the call, so a resume from a suspended call takes the label-1 branch
        // instead of calling the service again.
        label = 1
        // the suspending call resumes this lambda when it completes
        @Suppress("UNCHECKED_CAST")
        val signUpCall = service::signUp as (SignUpV2Body, Continuation<Any?>) -> Any?
        val outcome = signUpCall(body, this)
        // A result that did not suspend is returned straight away.
        if (outcome === suspended) {
            return suspended
        }
        return outcome
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        // Every field is copied into a new instance, so each invoke starts at label 0.
        val lambda = SignUpSuspendLambda(this.apiClient, this.firstName, this.lastName, this.email, this.password, this.phone, this.postalCode, this.marketingOptIn, this.referralCode, completion as Continuation<Any?>)
        return lambda as Continuation<Unit>
    }

    override fun invoke(completion: Any?): Any? {
        return (create(completion as Continuation<*>) as SignUpSuspendLambda).invokeSuspend(Result.success(Unit))
    }
}
