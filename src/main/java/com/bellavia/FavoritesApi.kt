package com.bellavia

/**
 * The favourite orders' service (FavoritesDataSource's favoritesApi).
 * Only ServiceFactory2's definitions name it and no caller calls a member, so it declares none.
 */
interface FavoritesApi
