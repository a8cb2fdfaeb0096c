package com.bellavia;

/**
 * Adds nothing to BaseDeferred; it serves only as a distinct type.
 */
public interface RemoteSubscriber extends BaseDeferred {}
