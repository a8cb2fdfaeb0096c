package com.bellavia

import kotlinx.coroutines.CoroutineScope

/**
 * The app-wide log service the network routing configuration hands its events to; it works on the
 * app's coroutine scope.
 */
class LoggerService(val scope: CoroutineScope)
