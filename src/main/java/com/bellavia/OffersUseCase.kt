package com.bellavia

import com.bellavia.EpopRepository

/** Built by DependencyFactory kind 28 (the use-case module's registration); nothing calls a member of it. */
class OffersUseCase(
    epopManager: EpopRepository
)
