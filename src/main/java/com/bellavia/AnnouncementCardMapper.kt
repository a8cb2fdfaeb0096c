/*
 * Turns an unwrapped announcement list into one home-feed card. It resolves the content base URL
 * once, picks the matching announcement and builds SimpleCardDisplayData with the image on top and
 * no tracking token, plus the announcement's second title line. A missing body becomes an empty
 * string and a missing card image gives no image URL. Both branches build the card the same way
 * and differ only in which announcement they match.
 */
package com.bellavia

import com.bellavia.data.enums.CardImagePosition
import com.bellavia.data.network.model.homescreenannouncement.HomeScreenAnnouncement

/**
 * The home feed's announcement card (MultiModeFlowCollector case 4): the announcement whose itemId
 * is [itemId] (or, with none asked for, the first without one) as an AnnouncementOffer; null when
 * none matches or the resource holds no list.
 */
class AnnouncementCardMapper(private val factory: RewardsCardFactory, private val itemId: String?) {
    fun map(value: BaseResource): AnnouncementOffer? {
        // The unwrapped value is cast unchecked to a list, so its elements are only type-checked
        // as they are read.
        val list = ResponseUtils.unwrap(value) as List<HomeScreenAnnouncement>?
        val run =
            run {
                // The base URL is looked up only when there is a list to build from.
                if (list != null) {
                    factory
                        .configProvider.networkVariables.environment.aemBaseUrl()
                } else {
                    null
                }
            }
        return (
            if (list != null) {
                // Null, empty and whitespace-only ids all count as no id asked for. In that case
                // the first announcement whose own id is blank is taken.
                if (itemId.isNullOrBlank()) {
                    list
                        .find { it.id.isNullOrBlank() }
                        ?.let { homeScreenAnnouncement ->
                            AnnouncementOffer(
                                SimpleCardDisplayData(
                                    homeScreenAnnouncement.cardTitle,
                                    homeScreenAnnouncement.cardSubtitle,
                                    homeScreenAnnouncement.body?.html ?: "",
                                    homeScreenAnnouncement.cardImage?.let {
                                        // The image URL joins the base URL and the path with
                                        // nothing between them: base "B" and path "/img.png" give
                                        // "B/img.png".
                                        run + it.path
                                    },
                                    imagePosition = CardImagePosition.Top,
                                    trackingToken = null,
                                    id = homeScreenAnnouncement.id,
                                ),
                                homeScreenAnnouncement.cardTitleLine2,
                            )
                        }
                } else {
                    list
                        .find {
                            // This is an exact, case-sensitive match; with duplicate ids, the
                            // first in list order wins.
                            it.id == itemId
                        }?.let { item ->
                            AnnouncementOffer(
                                SimpleCardDisplayData(
                                    item.cardTitle,
                                    item.cardSubtitle,
                                    item.body?.html ?: "",
                                    item.cardImage?.let { run + it.path },
                                    imagePosition = CardImagePosition.Top,
                                    trackingToken = null,
                                    id = item.id,
                                ),
                                item.cardTitleLine2,
                            )
                        }
                }
            } else {
                null
            }
        )
    }
}
