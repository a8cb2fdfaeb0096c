package com.bellavia;

/**
 * Adds nothing to DialogViewModel and exists only as a separate type.
 */
public final class DealsViewModel extends DialogViewModel {    }
