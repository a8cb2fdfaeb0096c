package com.bellavia;

/**
 * Spacing of items in a layout, as GridSpacing (column, span count, spacing, row) gives it; it declares no members.
 */
public interface SpacingSpec {}
