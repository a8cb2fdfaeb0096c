package com.bellavia

/**
 * Marks a model that describes part of the device's context for a report (AccessibilityInfo is
 * one); it has no members of its own.
 */
interface ContextInfo
