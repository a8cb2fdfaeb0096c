package com.bellavia

/**
 * Built by DependencyFactory kind 1 (the use-case module's registration); no caller calls a member of
 * it (LocalLoadContinuation, a decompiled continuation nothing calls, names its suspend load).
 */
class LocalRepository(
    api: CharityRepository
)
