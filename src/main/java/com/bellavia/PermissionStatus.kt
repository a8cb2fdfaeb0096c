package com.bellavia

/**
 * Where a runtime permission stands: not asked yet, granted, denied, or denied with "don't ask
 * again" (the app may not ask again and sends the user to the settings instead).
 */
enum class PermissionStatus {
    NOT_DETERMINED,
    GRANTED,
    DENIED,
    NEVER_REQUEST_AGAIN,
}
