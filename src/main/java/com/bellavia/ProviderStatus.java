package com.bellavia;

/**
 * Outcome of installing the network security provider (ProviderInstaller): installed, failed with
 * a recoverable error (retried later), or failed for good.
 */
public enum ProviderStatus {
    PROVIDER_INSTALLED,
    PROVIDER_RECOVERABLE_ERROR,
    PROVIDER_ERROR
}
