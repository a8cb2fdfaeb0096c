/*
 * Packs many small one-argument lambdas into one Function1 whose behavior is fixed by
 * constructorImpl: each case casts the argument to the type it expects and then reads a field,
 * returns an updated state, registers navigation destinations, navigates, or sets a semantics
 * flag. An argument of the wrong type fails the cast with ClassCastException, so an instance must
 * only be called with the type its number expects.
 */
package com.bellavia

import com.bellavia.SignUpState as SignUpFormState

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope
import androidx.compose.ui.semantics.SemanticsProperties
import com.bellavia.NavigationBuilder as NavigationScope
import com.bellavia.NavigationHelper as NavigationExtensions

class UnitAction(
    @JvmField val constructorImpl: Int
) : Function1<Any?, Any?> {
    /**
     * constructorImpl selects the case on every call; any number not listed, negatives included,
     * reaches else, which does the same as 28.
     */
    override fun invoke(p0: Any?): Any? = when (constructorImpl) {
        0 -> run {
            val p0 = p0 as SignUpFormState
            p0.yesNoOptions
        }
        1 -> run {
            val p0 = p0 as SignUpFormState
            // Yields a Boolean: true only when there are at least two country options.
            p0.countryOptions.size > 1
        }
        2 -> run {
            val p0 = p0 as SignUpFormState
            p0.phoneNumberError
        }
        3 -> run {
            val p0 = p0 as SingleAchievementCelebrationState
            p0.achievement
        }
        4 -> run {
            val p0 = p0 as SingleAchievementCelebrationState
            p0.dateText
        }
        5 -> run {
            val p0 = p0 as SingleAchievementCelebrationState
            p0.title
        }
        6 -> run {
            val p0 = p0 as SingleAchievementCelebrationState
            p0.isOneOfMany
        }
        // Cases 7 and 8 ignore the argument and return Unit.
        7 -> run {
            Unit
        }
        8 -> run {
            Unit
        }
        9 -> run {
            // Registers four destinations on the builder in the order shown, each with its
            // destination class, an empty list and its content from NavGraphContent; the case then
            // returns Unit.
            val p0 = p0 as NavHostBuilder
            ComposerSetters.composable(
                p0,
                StreakCardDestination::class,
                emptyList(),
                NavGraphContent.streakCardContent,
            )
            
            ComposerSetters.composable(
                p0,
                RewardsDestination::class,
                emptyList(),
                NavGraphContent.rewardsContent,
            )
            
            ComposerSetters.composable(
                p0,
                OrdersDestination::class,
                emptyList(),
                NavGraphContent.ordersContent,
            )
            ComposerSetters.composable(
                p0,
                BottomSheetDestination::class,
                emptyList(),
                NavGraphContent.bottomSheetContent,
            )
            Unit
        }
        10 -> run {
            val p0 = p0 as String
            // lowercase() uses the invariant locale, so the result does not depend on the device
            // language.
            p0.lowercase()
        }
        // Cases 11 and 13–27 return whatever withProgress or withSubscribing gives back for a
        // fixed flag; several numbers repeat the same call, so the outcome depends only on the
        // number.
        11 -> run {
            val p0 = p0 as ProfileEditState
            p0.withProgress(true)
        }
        12 -> run {
            val p0 = p0 as NavigationScope
            // Passes the builder and a new NavigateAction(8) to navigateExternal and returns Unit.
            NavigationExtensions.navigateExternal(
                p0,
                NavigateAction(8),
            )
            
            Unit
        }
        13 -> {
            p0 as ProfileEditState
            p0.withProgress(true)
        }

        14 -> {
            p0 as ProfileEditState
            p0.withProgress(false)
        }

        15 -> {
            p0 as ProfileEditState
            p0.withProgress(true)
        }

        16 -> {
            p0 as ProfileEditState
            p0.withProgress(false)
        }

        17 -> {
            p0 as ProfileEditState
            p0.withProgress(true)
        }

        18 -> {
            p0 as ProfileEditState
            p0.withSubscribing(true)
        }

        19 -> {
            p0 as ProfileEditState
            p0.withProgress(false)
        }

        20 -> {
            p0 as ProfileEditState
            p0.withSubscribing(false)
        }

        21 -> {
            p0 as ProfileEditState
            p0.withProgress(true)
        }

        22 -> {
            p0 as ProfileEditState
            p0.withSubscribing(true)
        }

        23 -> {
            p0 as ProfileEditState
            p0.withProgress(false)
        }

        24 -> {
            p0 as ProfileEditState
            p0.withSubscribing(false)
        }

        25 -> {
            p0 as ProfileEditState
            p0.withProgress(true)
        }

        26 -> {
            p0 as ProfileEditState
            p0.withProgress(false)
        }

        27 -> {
            p0 as ProfileEditState
            p0.withProgress(false)
        }

        28 -> {
            p0 as SemanticsScope
            val p1 = p0
            val value = true
            // Marks the node as a traversal group, so accessibility traversal visits its children
            // together before moving on.
            p1.set(SemanticsProperties.IsTraversalGroup, value)
            Unit
        }

        else -> {
            val p0 = p0 as SemanticsScope
            val p1 = p0
            val value = true
            p1.set(SemanticsProperties.IsTraversalGroup, value)
            Unit
        }
    }
}
