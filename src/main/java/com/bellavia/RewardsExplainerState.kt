/*
 * Immutable state for a rewards explainer screen, deriving at construction its country resources,
 * analytics page info, text content, optional icon and info-button flag. Each derived field is a
 * when over the explainer type, and the user type picks between a guest-style wording set (GUEST,
 * NON_LOYALTY, ABOUT_REWARDS) and the wording for other users. The analytics page is named from
 * the lowercased type, e.g. BIRTHDAY_REWARDS gives rewards:explainer:birthday-rewards and the
 * label birthday rewards. Because the values are computed once per instance, a change of type or
 * user needs a new state.
 */
package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.enums.UserType
import com.bellavia.ordering.model.StringResourceHolder

data class RewardsExplainerState(
    val appContext: AppContext,
    val explainerType: ExplainerType,
    val userType: UserType,
    val isLoggedIn: Boolean,
    val isLoyaltyEnrolled: Boolean,
) : AchievementState {
    /**
     * Resolved from the context's base country when the state is built; a later country change is
     * not reflected in this instance.
     */
    val stateFlow = ResourceProvider2.forCountry(appContext.baseCountry)

    /**
     * The page the explainer's screen view is tracked under, named after the explainer type.
     */
    val analyticsConfig = PageInfo(
        "rewards:explainer:" + explainerType.name.lowercase().replace('_', '-'),
        null,
        explainerType.name.lowercase().replace('_', ' '),
        "rewards",
    )

    /**
     * Arguments are positional, heading first and then the lines; where fewer are passed,
     * RewardsExplainerViewData's defaults fill the rest.
     */
    val content: RewardsExplainerViewData =
        when (explainerType) {
            // Guest-style users get earn-ten-points, the guest variety line, then pick-favourite
            // last; every other user gets pick-favourite first, the member variety line and null.
            ExplainerType.EXPLAINER_PAGE -> {
                RewardsExplainerViewData(
                    StringResourceHolder(R.string.how_it_works),
                    when (userType) {
                        UserType.GUEST,
                        UserType.NON_LOYALTY,
                        UserType.ABOUT_REWARDS,
                        -> StringResourceHolder(R.string.rewards_explainer_earn_ten_points_on_spend)

                        else -> StringResourceHolder(R.string.rewards_explainer_pick_favorite_reward)
                    },
                    when (userType) {
                        UserType.GUEST,
                        UserType.NON_LOYALTY,
                        UserType.ABOUT_REWARDS,
                        -> StringResourceHolder(R.string.rewards_explainer_choose_from_variety_guest)

                        else -> StringResourceHolder(R.string.rewards_explainer_choose_from_variety)
                    },
                    when (userType) {
                        UserType.GUEST,
                        UserType.NON_LOYALTY,
                        UserType.ABOUT_REWARDS,
                        -> StringResourceHolder(R.string.rewards_explainer_pick_favorite_reward)

                        else -> null
                    },
                )
            }

            // Same shape as EXPLAINER_PAGE; only the middle line switches to the _ca variety
            // strings, so the two branches must be kept in step by hand.
            ExplainerType.EXPLAINER_PAGE_CA -> {
                RewardsExplainerViewData(
                    StringResourceHolder(R.string.how_it_works),
                    when (userType) {
                        UserType.GUEST,
                        UserType.NON_LOYALTY,
                        UserType.ABOUT_REWARDS,
                        -> StringResourceHolder(R.string.rewards_explainer_earn_ten_points_on_spend)

                        else -> StringResourceHolder(R.string.rewards_explainer_pick_favorite_reward)
                    },
                    when (userType) {
                        UserType.GUEST,
                        UserType.NON_LOYALTY,
                        UserType.ABOUT_REWARDS,
                        -> StringResourceHolder(R.string.rewards_explainer_choose_from_variety_guest_ca)

                        else -> StringResourceHolder(R.string.rewards_explainer_choose_from_variety_ca)
                    },
                    when (userType) {
                        UserType.GUEST,
                        UserType.NON_LOYALTY,
                        UserType.ABOUT_REWARDS,
                        -> StringResourceHolder(R.string.rewards_explainer_pick_favorite_reward)

                        else -> null
                    },
                )
            }

            // Here only EXISTING is singled out: it gets three lines, the others shifted down by
            // one, while every other type, guest-style included, gets two lines and null.
            ExplainerType.SCAN_PAGE -> {
                RewardsExplainerViewData(
                    StringResourceHolder(R.string.rewards_explainer_how_to_earn),
                    when (userType) {
                        UserType.EXISTING -> StringResourceHolder(R.string.rewards_explainer_earn_points_on_every_spend)
                        else -> StringResourceHolder(R.string.rewards_explainer_to_earn_points)
                    },
                    when (userType) {
                        UserType.EXISTING -> StringResourceHolder(R.string.rewards_explainer_to_earn_points)
                        else -> StringResourceHolder(R.string.rewards_explainer_order_for_delivery_pickup)
                    },
                    when (userType) {
                        UserType.EXISTING -> StringResourceHolder(R.string.rewards_explainer_order_for_delivery_pickup)
                        else -> null
                    },
                )
            }

            // GOT_MORE_TO_REWARDS and BIRTHDAY_REWARDS ignore userType entirely; the birthday page
            // passes only two texts.
            ExplainerType.GOT_MORE_TO_REWARDS ->
                RewardsExplainerViewData(
                    StringResourceHolder(R.string.rewards_explainer_earn_free_chipotle),
                    StringResourceHolder(R.string.rewards_explainer_keep_eye_on_bonus),
                    StringResourceHolder(R.string.rewards_explainer_we_will_let_you_know),
                )

            ExplainerType.BIRTHDAY_REWARDS ->
                RewardsExplainerViewData(
                    StringResourceHolder(R.string.rewards_explainer_we_celebrate),
                    StringResourceHolder(R.string.rewards_explainer_add_birthday_to_chipotle),
                )

            // Only EXISTING users get welcome content; any other user type gets an empty
            // RewardsExplainerViewData(), the same as an explainer type with no branch.
            ExplainerType.WELCOME_TO_NEW_REWARDS ->
                when (userType) {
                    UserType.EXISTING ->
                        RewardsExplainerViewData(
                            StringResourceHolder(R.string.welcome_explainer_existing_user_title),
                            StringResourceHolder(R.string.rewards_explainer_we_upgraded_reward),
                            StringResourceHolder(R.string.rewards_explainer_choose_from_variety_of_rewards),
                        )

                    else -> RewardsExplainerViewData()
                }
            else -> RewardsExplainerViewData()
        }

    /**
     * Nullable because explainer types outside these branches have no icon; both explainer-page
     * variants share the order icon.
     */
    val icon: ImageResourceHolder? =
        when (explainerType) {
            ExplainerType.EXPLAINER_PAGE, ExplainerType.EXPLAINER_PAGE_CA -> ImageResourceHolder(R.drawable.ic_rewards_order)
            ExplainerType.SCAN_PAGE -> ImageResourceHolder(R.drawable.ic_rewards_scan)
            ExplainerType.GOT_MORE_TO_REWARDS -> ImageResourceHolder(R.drawable.ic_rewards_member_exclusive)
            ExplainerType.BIRTHDAY_REWARDS -> ImageResourceHolder(R.drawable.ic_rewards_birthday)
            ExplainerType.WELCOME_TO_NEW_REWARDS -> ImageResourceHolder(R.drawable.ic_rewards_badge)
            else -> null
        }

    /**
     * True in two cases only: an EXISTING user on SCAN_PAGE, or a guest-style user on either
     * explainer page; e.g. EXISTING on EXPLAINER_PAGE gives false. The guest-style list here
     * matches the one in content and must stay in step with it.
     */
    val showInfoButton =
        (userType == UserType.EXISTING && explainerType == ExplainerType.SCAN_PAGE) ||
            ((userType == UserType.GUEST || userType == UserType.NON_LOYALTY || userType == UserType.ABOUT_REWARDS) &&
                (explainerType == ExplainerType.EXPLAINER_PAGE || explainerType == ExplainerType.EXPLAINER_PAGE_CA))
}
