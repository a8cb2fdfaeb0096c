package com.bellavia

/** Holds the content store the home offers are fetched into (HomeOffersLoader kinds 2 and 4). */
class OffersTracker(
    @JvmField val store: RemoteContentSource,
)
