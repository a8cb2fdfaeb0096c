/*
 * Turns each upstream value into one Boolean for downstream. Kind 0 passes an upstream Boolean
 * unless the university prompt is marked seen; kind 1 combines an ApiResult flag with the owner's
 * isInitialized; other kinds gate the rewards prompt.
 */
package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import kotlinx.coroutines.flow.FlowCollector
import com.bellavia.ExperienceType

// Maps upstream values to whether an onboarding prompt should be shown;
// `kind` selects which prompt is being gated.
class OnboardingGateFlow(
    val downstream: FlowCollector<Any?>,
    val owner: BottomNavViewModel,
    val kind: Int
) : FlowCollector<Any?> {

    public override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val v = value as Boolean
                val s = owner.pushNotifier.isSeen(ExperienceType.UNIVERSITY_ONBOARDING)
                downstream.emit(if (s) false else v)
            }
            1 -> {
                val v = value as ApiResult<*>
                var onboarded = ResponseUtils.dataOrDefault(v, false)
                // A false or missing flag clears isInitialized and emits false; a true flag emits
                // true only while isInitialized is false, for example right after an earlier false
                // flag.
                if (!onboarded) owner.isInitialized = false
                downstream.emit(ResponseUtils.dataOrDefault(v, false) && !owner.isInitialized)
            }
            else -> {
                val gate = value as ApiResult<*>
                // Each rewards check emits false and returns at the first failure, so later owner
                // calls run only when earlier ones pass.
                if (!ResponseUtils.dataOrDefault(gate, false)) {
                    downstream.emit(false)
                    return
                }
                val received = ResponseUtils.dataOrDefault(owner.locationProvider(
                    Unit
                ), false)
                val shown = ResponseUtils.dataOrDefault(owner.tabsFlow(
                    true
                ), false)
                if (!received || !shown) {
                    downstream.emit(false)
                    return
                }
                if (owner.pushNotifier.isSeen(ExperienceType.REWARDS_ONBOARDING)) {
                    downstream.emit(false)
                    return
                }
                // Emits true only for a loaded profile whose hasSeenRewardsGenOnboarding is
                // exactly false; a missing profile or null field gives false.
                val responseWithDta = owner.profileLoader(Unit) as ApiResult<*>
                val payload = ResponseUtils.dataOrNull(
                    responseWithDta,
                ) as Profile?
                downstream.emit(payload?.hasSeenRewardsGenOnboarding == false)
            }
        }
    }
}
