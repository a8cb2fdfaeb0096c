/*
 * Turns a Profile into an update of one screen state, which the caller gets as a copy of the state
 * it passed in. kind picks both the expected state class and the field to change. Kinds 0 and 4
 * copy the whole profile, kinds 1 and 3 set email subscription status, kind 2 sets the rewards
 * onboarding flag, and any other kind sets the personalization opt-in. If the state is not of the
 * class that kind expects, the cast throws ClassCastException.
 */
package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.customer.Subscription

/**
 * Copies [profile] data into the screen state selected by [kind].
 */
class ProfileStateLambda(
    val profile: Profile,
    val kind: Int,
) : Function1<Any, Any> {
    override fun invoke(state: Any): Any {
        // Used only by kinds 1 and 3, and null when the profile has no EMAIL subscription.
        val subscription: Subscription?
        when (this.kind) {
            0 -> {
                return (state as FeedbackState).copy(profile = this.profile)
            }

            1 -> {
                val menuState = state as MenuState
                val profile = this.profile
                // If no subscription is found, isActive is not called and orFalse gets null
                // instead.
                subscription = SerializationUtils.findSubscription(profile, ChannelType2.EMAIL)
                return menuState.copy(
                    isEmailSubscribed =
                        BooleanUtils.orFalse(if (subscription != null) subscription.isActive() else null),
                )
            }

            2 -> {
                val onBoardingState = state as RewardsOnBoardingState
                return onBoardingState.copy(
                    hasSeenRewardsExchangeOnboarding = BooleanUtils.orFalse(this.profile.hasSeenRewardsExchOnboarding),
                )
            }

            // Kind 3 gets the email status the same way as kind 1, but uses the
            // RewardsOnBoardingState class that kind 2 also takes.
            3 -> {
                val onBoardingState = state as RewardsOnBoardingState
                val profile2 = this.profile
                subscription = SerializationUtils.findSubscription(profile2, ChannelType2.EMAIL)
                return onBoardingState.copy(
                    isEmailSubscribed =
                        BooleanUtils.orFalse(if (subscription != null) subscription.isActive() else null),
                )
            }

            4 -> {
                val editState = state as ProfileEditState
                return editState.copy(profile = this.profile)
            }

            else -> {
                // Any kind outside 0 to 4, negatives included, ends up here.
                val editState = state as ProfileEditState
                return editState.copy(optedIntoPersonalization = this.profile.optedIntoPersonalization)
            }
        }
    }
}
