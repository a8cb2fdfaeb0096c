package com.bellavia;

/**
 * Base of the pill section keys (YourExtrasEducationPillKey is one); the subtypes carry their own equality.
 */
public abstract class PillSectionObject {
}
