package com.bellavia

/**
 * The feature-flag store as the container hands it out (its implementation is FeatureFlagStore);
 * callers only pass it on and cast it back.
 */
interface LanguageRepository
