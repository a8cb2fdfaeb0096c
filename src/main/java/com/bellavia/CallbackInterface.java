package com.bellavia;

/**
 * Callback type that DefaultListener implements; it declares no members.
 */
public interface CallbackInterface {}
