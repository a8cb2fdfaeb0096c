package com.bellavia

/**
 * The analytics helper that ServiceFactory3's kind 28 (createAnalyticsHelper) builds from the
 * profile's LocationRepository2. The view models that hold it (MenuItemViewModel,
 * AddPceItemViewModel, FillingViewModel, AccountViewModel) call no member of it.
 */
class Logger2(
    val locationRepository: LocationRepository2,
)
