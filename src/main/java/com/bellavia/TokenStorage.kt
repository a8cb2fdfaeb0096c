package com.bellavia

/**
 * Stores the measured tokens (MeasuredTokenRepository's tokenStorage).
 * Only ServiceFactory2's definitions name it and no caller calls a member, so it declares none.
 */
interface TokenStorage
