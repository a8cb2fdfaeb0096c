/*
 * Final subclass of BasePlaceholder that adds no members.
 */
package com.bellavia;

public final class BlankPlaceholder extends BasePlaceholder {
}
