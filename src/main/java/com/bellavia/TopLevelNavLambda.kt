/*
 * Function object with five behaviours chosen by caseIndex, each casting the captured value and
 * the argument to the types it expects. Cases 0 and 2 apply enabled to a toggle pair or a progress
 * host and return an EffectDisposal. Cases 1 and 4 configure a NavigationScope with a
 * FragmentActionRunner. Case 3 fills a NavOptionsSpec.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.TopLevelHomeFragment
import com.bellavia.NavigationBuilder as NavigationScope
import com.bellavia.ordering.ui.fragment.verify.UpdateVerificationPhoneNumberViewModel as AccountVerificationViewModel

class TopLevelNavLambda(
    val captured: Any?,
    val enabled: Boolean,
    val caseIndex: Int
) : (Any?) -> Any? {


    /**
     * Fixes caseIndex to 3, the nav-options case, with the fragment as the captured value.
     */
    constructor(enabled: Boolean, fragment: TopLevelHomeFragment) :
            this(fragment, enabled, 3)

    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val holder = captured as AnalyticsEvent4
                val effectScope = p1 as EffectScope

                (holder.first as ToggleView).setEnabled(enabled)
                (holder.second as ToggleController).update(enabled)

                return EffectDisposal(effectScope, holder, 0)
            }

            1 -> {
                val eventName = captured as String
                val scope = p1 as NavigationScope
                scope.configure(FragmentActionRunner(eventName, enabled, 6))
                return Unit
            }

            2 -> {
                val host = captured as ProgressHost
                val effectScope = p1 as EffectScope

                host.showProgress(enabled)

                return EffectDisposal(effectScope, host, 1)
            }

            3 -> {
                val options = p1 as NavOptionsSpec
                val frag = captured as TopLevelHomeFragment

                // popUpToId is the id from the last element NodeSequences.generate yields for the
                // graph, and last throws if it yields none. restoreState follows enabled, while
                // popUpToSaveState is always true.
                options.launchSingleTop = true
                options.restoreState = enabled
                options.popUpToId =
                    NodeSequences.generate(frag.navController.impl.graph, NavigationLambdas(28)).last().info.id
                options.popUpToInclusive = false
                options.popUpToInclusive = false
                options.popUpToSaveState = true
                return Unit
            }

            else -> {
                val queue = captured as AccountVerificationViewModel
                val scope = p1 as NavigationScope
                scope.configure(FragmentActionRunner(queue, enabled, 7))
                return Unit
            }
        }
    }
}
