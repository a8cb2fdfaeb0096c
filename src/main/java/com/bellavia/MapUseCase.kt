package com.bellavia

import com.bellavia.LocationRepository2

/** Built only by AppModule's definition of this type; nothing calls a member of it. */
class MapUseCase(
    locationRepository: LocationRepository2
)
