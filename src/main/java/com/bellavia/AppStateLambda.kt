/*
 * Holds small private suspend helpers that share no state. Two rebuild the current TaskState of a
 * DelayedTask, several are one-line predicates or mappers, and the rest register a user or write
 * log lines through FS.
 */
package com.bellavia

import android.os.Build
import android.util.Log
import com.bellavia.data.database.entity.LoyaltyActivityEntity
import com.bellavia.data.network.model.customer.Profile
import com.fullstory.FS
import kotlin.collections.IndexedValue

/**
 * Throws IllegalArgumentException if the default instance is already mutable. Otherwise it stores
 * a new mutable instance made from it as the result, and build() gives the return value.
 */
private suspend fun initTaskState(b: DelayedTask): Any? {
    val jl = b.currentState() as TaskState
    val holder = jl.defaultInstance
    if (holder.isMutable()) throw IllegalArgumentException("Default instance must be immutable.")
    jl.result = holder.newMutableInstance()
    return jl.build()
}

/**
 * Clears the state before setting a zero delay on the result. The result must be a DelayedTask, or
 * the cast throws ClassCastException.
 */
private suspend fun resetTaskState(b: DelayedTask): Any? {
    val jl = b.currentState() as TaskState
    jl.clear()
    DelayedTask.setDelay(jl.result as DelayedTask, 0.0)
    return jl.build()
}

private suspend fun isFlyingState(b: FlyingState): Boolean =
    b == FlyingState.IS_FLYING

private suspend fun hasIndexedValue(input: IndexedValue<*>?): Boolean =
    input != null

private suspend fun registerGuestUser(b: BaseResource) {
    // A null profile or a null hash registers the user under the literal id "guest".
    val profile = ResponseUtils.dataOf(b) as Profile?
    UserRegistry.getInstance(null).register(profile?.customerIdHash ?: "guest", DefaultUserAttributes)
}

private suspend fun isNotFailure(input: ValueHolder): Boolean =
    input !is FailureResult

private suspend fun toMultiSourceFlow(b: List<*>?): MultiSourceFlow =
    MultiSourceFlow(b!!, 4)

private suspend fun logSentMessage(b: SuspendStep) {
    // Logs only when the Paging tag is loggable at verbose level.
    if (Build.ID != null && Log.isLoggable("Paging", Log.VERBOSE)) {
        val message = "Sent $b"
        FS.log_v("Paging", message, null)
    }
}

private suspend fun logRemoteConfigError(input: String) {
    FS.log_e("FirebaseSessions", "Error failed to fetch the remote configs: $input")
}

private suspend fun toRewardHistoryViewType(b: LoyaltyActivityEntity): RewardHistoryViewType =
    RewardHistoryViewType(b.activity)

private suspend fun isNotStartPhase(input: StateMachinePhase): Boolean =
    input != StateMachinePhase.START
