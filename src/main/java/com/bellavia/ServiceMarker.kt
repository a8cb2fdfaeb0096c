package com.bellavia

/**
 * The type the messaging module also binds the push-message service under
 * (ChipotleFirebaseMessagingService implements it), so that lookups by it get that singleton.
 */
interface ServiceMarker
