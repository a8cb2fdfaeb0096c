package com.bellavia

/** ScanFabLoader's error: there is no member card to show (no active loyalty member or display name, or the card is off). */
object ScanFabUnavailable : ErrorCause()
