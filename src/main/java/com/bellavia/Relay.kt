package com.bellavia

import com.bellavia.SustainabilityRepository

/**
 * Built by ServiceFactory kind 2 (the use-case module's registration); no caller calls a member of it
 * (RelayProcessContinuation, a decompiled continuation nothing calls, names its suspend process).
 */
class Relay(
    analytics: SustainabilityRepository
)
