/*
 * Turns a loaded list of home-screen announcements into CartItem entries and publishes them to the
 * owner's announcements state. On ApiSuccess, each announcement's bottom-sheet fields are copied
 * across, the image path gets a base URL prefix chosen by region, the finished list replaces the
 * state value, and the loading state is then cleared. On Failure, errors other than UnknownError
 * are logged and the owner is sent to the home tab, while loading is left untouched. Any other
 * BaseResource subtype throws NoWhenBranchMatchedException.
 */
package com.bellavia

import com.bellavia.core.logevent.LogEvent
import com.bellavia.data.network.model.homescreenannouncement.HomeScreenAnnouncement

class HomeAnnouncementsCollector(private val owner: CartRepository3) : suspend (BaseResource<*>) -> Unit {
    override suspend fun invoke(result: BaseResource<*>) {
        if (result is ApiSuccess<*>) {
            val response = result.data as List<HomeScreenAnnouncement>
            val items = ArrayList<CartItem>()
            for (item in response) {
                val overline = item.bottomSheetSubtitle
                val title = item.bottomSheetTitle
                val imagePath = item.bottomSheetImage
                val repo = owner.orderDao
                // Canada region settings use their own image base URL; every other region shares
                // the default one.
                val baseUrl = if (owner.preferencesStore.region() is CanadaRegionSettings) {
                    repo.networkVariables.urls.canadaImageBaseUrl()
                } else {
                    repo.networkVariables.urls.imageBaseUrl()
                }
                // A null image stays null instead of becoming the bare base URL; otherwise the
                // path is appended as is, with no separator added between them.
                val path = imagePath?.let { "$baseUrl${it.path}" }
                val description = item.bottomSheetBody?.html
                val btnText = item.bottomSheetCtaLabel
                val btnUrl = item.bottomSheetCtaDestination
                val titleLine2 = item.bottomSheetTitleLine2
                val itemId = item.itemId

                items.add(
                    CartItem(
                        overline = overline,
                        title = title,
                        image = path,
                        description = description,
                        ctaLabel = btnText,
                        ctaUrl = btnUrl,
                        titleLine2 = titleLine2,
                        itemId = itemId,
                    )
                )
            }

            // Retry until the new list has been published.
            val state = owner.announcements
            // The loop swaps in the whole new list whatever the current value is, so an empty
            // response publishes an empty list.
            do {
                val current = state.value
            } while (!state.compareAndSet(current, items))
        }

        if (result is Failure<*>) {
            val throwable = result.error
            // UnknownError failures are silent: no log and no navigation.
            if (throwable !is UnknownError) {
                LogEvent.Companion.e(message = throwable.toString())
                TabNavigation.navigateToHome(owner)
            }
        }

        // Loading is cleared only on success; a Failure leaves the loading state as it was.
        when (result) {
            is ApiSuccess<*> -> {
                owner.loading.updateState(null, false)
            }

            is Failure<*> -> {
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
