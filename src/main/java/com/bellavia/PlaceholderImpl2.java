package com.bellavia;

/**
 * Empty implementation of PlaceholderMarker3; instances carry only that type.
 */
public final class PlaceholderImpl2 implements PlaceholderMarker3 {
}
