/*
 * Saves the state of a suspended TokenRepository.requestToken call: its result, its label and the
 * values it keeps across resumption; invokeSuspend re-enters requestToken with this frame as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

public class PSuspendContinuation2(
    val owner: TokenRepository,
    completion: ContinuationImpl?) :
    ContinuationImpl(
        completion
    ) {
    var result: Any? = null
    var label: Int = 0

    var email: String? = null
    var password: String? = null

    var deviceId: String? = null
    var token: String? = null
    var request: AuthRequest? = null
    var responseState: UComSession? = null
    var sessionId: String? = null

    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        // Raw value, so a failure still reaches the state machine
        this.result = `$result`.value
        // ORing in the sign bit keeps the lower bits intact, so a label of 2 becomes Int.MIN_VALUE
        // + 2.
        this.label = this.label or Int.MIN_VALUE
        return this.owner.requestToken(null, this)
    }
}
