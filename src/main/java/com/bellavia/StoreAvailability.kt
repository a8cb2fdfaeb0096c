package com.bellavia

/**
 * Built by AppModule's definition of this type from the store's operating hours and scheduled
 * ordering; CombinedFlowProvider holds one (its extra source) and calls no member of it.
 */
class StoreAvailability(
    operatingHours: OperatingHours,
    scheduledOrdering: ScheduledOrdering
)
