package com.bellavia

/**
 * The feature-flag settings FeatureFlagManager is built with; it reads none of them itself.
 */
interface FeatureFlagSettings
