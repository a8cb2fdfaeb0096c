package com.bellavia

import com.bellavia.ordering.R

/**
 * The gift-card scan screen's button when it is shown inside the scan pager (TaggedFunction1
 * case 6, ProfileHeaderBinding): pops the back stack to the gift-card scan screen, that screen
 * included.
 */
class GiftCardScanClose : (NavigationBuilder) -> Any? {

    override fun invoke(builder: NavigationBuilder): Any? {
        builder.navigateBackTo { PopBackStackToDestination(R.id.scanFabGiftCardFragment, true) }
        return Unit
    }
}
