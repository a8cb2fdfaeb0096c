package com.bellavia

/** Built by DependencyFactory kind 28 (the use-case module's registration); nothing calls a member of it. */
class OffersUseCase(
    epopManager: Dispatcher
)
