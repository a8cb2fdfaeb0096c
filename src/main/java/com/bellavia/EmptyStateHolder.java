/*
 * Final subclass of AbstractMarker5 that adds no fields or methods.
 */
package com.bellavia;

public final class EmptyStateHolder extends AbstractMarker5 {}
