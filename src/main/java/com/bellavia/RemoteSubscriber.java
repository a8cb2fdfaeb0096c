package com.bellavia;

import kotlinx.coroutines.Deferred;

/**
 * Adds nothing to Deferred; it serves only as a distinct type.
 */
public interface RemoteSubscriber extends Deferred {}
