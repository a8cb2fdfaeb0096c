/*
 * Tracks the page load of a home offer's bottom sheet. It asks whether the user is logged in,
 * reads the offer's analytics fields, and builds a HomeBottomSheetPageLoad whose page name follows
 * that login state. A SummerOfExtrasData offer also gets card offer data with a rewards-store
 * record. The attribute mapper then builds attributes from the event, and a copy carrying them
 * goes to the analytics tracker.
 */
package com.bellavia

import com.bellavia.HomeBottomSheetPageLoad
import com.bellavia.ResponseUtils.getOrDefault
import com.bellavia.SummerOfExtrasData
import com.bellavia.domain.analytics.model.HomeCardOfferData
import com.bellavia.domain.analytics.model.InteractionCount
import com.bellavia.domain.analytics.model.RewardStore

/**
 * OfferSheetLambda's home-offer case on its own: the page load of a home offer's bottom sheet,
 * tracked through the home view model's offer analytics. HomeViewModel.processCard runs it.
 */
class HomeOfferSheetTracker(
    private val itemList: HomeViewModel,
    private val homeOffer: OfferCard2,
    private val position: Int,
) {
  suspend operator fun invoke() {
    val vm = itemList
    val analytics = vm.offerAnalytics
    val offer = homeOffer
    val index = position
    val loggedInResult = vm.isLoggedInUseCase.execute(Unit)
    // A failed login check falls back to false, so the page name becomes "home:guest".
    val isLoggedIn = getOrDefault(loggedInResult as ApiResult<*>, false) as Boolean
    val fields = offerAnalyticsFields(offer, null)
    val offerName = fields.offerName
    val event: HomeBottomSheetPageLoad
    if (offer is SummerOfExtrasData) {
      // With an offer name "X", the key becomes "Bottom sheet page load X".
      val keyVal = "Bottom sheet page load $offerName"
      val title = fields.title
      val linkText = fields.linkText
      val linkPosition = positionLabel(index)
      val linkType = fields.linkType
      val ajoOfferName = fields.ajoOfferName
      val moduleName = fields.moduleName
      val layerType = fields.layerType
      val pageName = if (isLoggedIn) "home:logged-in" else "home:guest"
      val interactionCount = InteractionCount.ZERO
      val cardData = offer.homeCardData
      val offerId = offer.campaignId.toString()
      // For an offer type "a" and a card title "b", the label reads "a - b".
      val offerLabel = "${offer.offerType} - ${cardData.title}"
      val cardTitle = cardData.title
      val offerTitle = offer.offerType
      // The rewards-store offer is the summer-of-extras campaign: the store record holds whether
      // the user opted in and the campaign's type.
      val store = RewardStore(offer.activated, offer.offerType)
      val offerData =
          HomeCardOfferData(
              offerId,
              interactionCount,
              null,
              null,
              null,
              offerLabel,
              cardTitle,
              offerTitle,
              "rewardsStore",
              store)
      // The two branches build the same fields and differ only in homeCardOfferData and the mask
      // argument.
      event =
          HomeBottomSheetPageLoad(
              keyVal,
              title,
              linkText,
              linkPosition,
              linkType,
              ajoOfferName,
              pageName,
              moduleName,
              layerType,
              homeCardOfferData = offerData,
              mask = 0)
    } else {
      // The same fields as the summer branch, but without card offer data.
      val keyVal = "Bottom sheet page load $offerName"
      val title = fields.title
      val linkText = fields.linkText
      val linkPosition = positionLabel(index)
      val linkType = fields.linkType
      val ajoOfferName = fields.ajoOfferName
      val moduleName = fields.moduleName
      val layerType = fields.layerType
      val pageName = if (isLoggedIn) "home:logged-in" else "home:guest"
      event =
          HomeBottomSheetPageLoad(
              keyVal,
              title,
              linkText,
              linkPosition,
              linkType,
              ajoOfferName,
              pageName,
              moduleName,
              layerType,
              homeCardOfferData = null,
              mask = 0x1800)
    }
    val client = analytics.analyticsTracker
    val attributeBuilder = analytics.attributeMapper
    // The attributes are built from the finished event, so they come after the branch choice.
    val attributes =
        attributeBuilder.build(CommonActionEventType, "commerce", EventAttributeBlock(event, 9))
    // The tracked event is a fresh copy with the attributes as its last argument. Its properties
    // are read back by their own names, so the link text returns as trackingToken and the page
    // name as interactionName.
    client.track(
        HomeBottomSheetPageLoad(
            event.keyVal,
            event.title,
            event.trackingToken,
            event.linkPosition,
            event.linkType,
            event.ajoOfferName,
            event.interactionName,
            event.moduleName,
            event.layerType,
            event.linkSection,
            event.linkName,
            event.offerCategory,
            event.homeCardOfferData,
            attributes))
  }
}
