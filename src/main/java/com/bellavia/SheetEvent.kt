package com.bellavia

/**
 * What the rewards bottom sheet (OffersViewModel.onEvent) is told: a button of the sheet, with the
 * home card's position and the sheet's title, or one of its links.
 */
abstract class SheetEvent

/** The sheet's events that stand for a rewards home card (HowRewardsWork). */
abstract class RewardsHomeCard : SheetEvent()

/** The sheet's links; each opens a web address of the country's resources. */
sealed class LinkEvent : SheetEvent() {
    object FINANCIAL_INCENTIVES : LinkEvent()

    object CONTACT : LinkEvent()

    object TERMS : LinkEvent()

    object FAQ : LinkEvent()
}
