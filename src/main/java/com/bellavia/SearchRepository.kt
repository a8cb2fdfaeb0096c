package com.bellavia

/**
 * Built by FactoryDispatcher index 17 (the use-case module's registration); FillingViewModel holds one
 * and calls no member of it (SearchContinuation, which nothing calls, names a suspend load).
 */
class SearchRepository(
    menuRepository: MenuLoader2
)
