/*
 * A coroutine body that takes a Boolean and acts on the home fragment only when that Boolean is
 * true. The action depends on kind. Kind 0 marks the view model initialized and dispatches a
 * NavigationLambda3 event. Kind 1 routes through TabNavigation with UserType.EXISTING. Any other
 * kind launches the university onboarding activity. invoke builds a fresh instance through create
 * and runs its body at once. The body never suspends and always returns Unit.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package com.bellavia

import android.content.Intent

import com.bellavia.ordering.enums.UserType
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.TopLevelHomeFragment
import com.bellavia.ordering.ui.fragment.university.UniversityOnboardingActivity

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class HomeFragmentSuspendLambda(
    val fragment: TopLevelHomeFragment,
    completion: Continuation<Any?>?,
    val kind: Int
) : SuspendLambda(2, completion), Function2<Boolean, Continuation<Any?>, Any?> {
    var enabled = false

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each call gets its own instance carrying the same fragment and kind, so the enabled flag
        // of one call never leaks into another.
        val method = HomeFragmentSuspendLambda(fragment, completion as Continuation<Any?>?, kind)
        method.enabled = value as Boolean
        return method
    }

    override fun invoke(value: Boolean, completion: Continuation<Any?>): Any? {
        val method = completion as Continuation<*>
        return (create(value, method) as HomeFragmentSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val enabled = this.enabled
        when (kind) {
            // A false value skips every branch, so the lambda has no effect.
            0 -> if (enabled) {
                val viewModel = fragment.viewModel
                viewModel.isInitialized = true
                EventBus.dispatch(viewModel, NavigationLambda3(false, true))
            }
            1 -> if (enabled) {
                TabNavigation.navigateByRewardsAndUserType(
                    this.fragment.viewModel,
                    fragment.navControllerLazy.value as FeatureFlagManager,
                    UserType.EXISTING
                )
            }
            else -> if (enabled) {
                // The activity is started through the fragment's result launcher, so its result
                // comes back to that launcher's callback.
                fragment.activityResultLauncher
                    .launch(Intent(fragment.context, UniversityOnboardingActivity::class.java))
            }
        }
        return Unit
    }
}
