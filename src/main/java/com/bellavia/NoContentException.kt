package com.bellavia

import java.io.IOException

/**
 * Thrown for a response without content (HTTP 204); the network logging counts it as a success
 * and executeSuspend turns it into a success carrying Unit.
 */
class NoContentException(message: String? = "HTTP 204 No Content") : IOException(message)
