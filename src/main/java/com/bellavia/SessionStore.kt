package com.bellavia

/** Built by ServiceFactory3 case 17 from these dependencies; no holder calls a member of it. */
class SessionStore(
    val locationRepository: LocationRepository2,
)
