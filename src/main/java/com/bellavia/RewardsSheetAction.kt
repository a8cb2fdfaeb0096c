package com.bellavia

/**
 * What the rewards sections of RewardsScreens (points earned, guest sheet, free rewards) report
 * through their onClick: a button with the number and the uppercased header the user saw, or one
 * of the disclaimer's links. RewardsScreens names it RewardsAction (that name is taken here by the
 * rewards screen's enum of menu actions).
 */
sealed class RewardsSheetAction {
    data class ExploreRewards(val retryCount: Int, val header: String) : RewardsSheetAction()

    data class JoinNow(val position: Int, val header: String) : RewardsSheetAction()

    data class SignIn(val position: Int, val header: String) : RewardsSheetAction()

    data class HowRewardsWorks(val position: Int, val header: String) : RewardsSheetAction()

    object RewardsTerms : RewardsSheetAction()

    object TermsOfUse : RewardsSheetAction()

    object PrivacyPolicy : RewardsSheetAction()

    object FinancialIncentives : RewardsSheetAction()
}
