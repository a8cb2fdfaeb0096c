package com.bellavia

/**
 * The navigation block for the rewards celebration's favorite offer (DatabaseRequestFunction case
 * 7's body): the offer's details screen that AppDirections.forOfferDetails gives (MessageSupplier
 * variant 7).
 */
class FavoriteOfferNavigation(val offerId: String?) : (NavigationBuilder) -> Any? {

    override fun invoke(builder: NavigationBuilder): Any? =
        NavigationHelper.navigate(builder) { AppDirections.forOfferDetails(offerId) }
}
