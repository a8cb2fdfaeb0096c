package com.bellavia;

/**
 * Adds nothing to BaseViewModel and exists only as a separate type.
 */
public final class DealsViewModel extends BaseViewModel {    }
