/*
 * Empty implementation of Tag4 with no members.
 */
package com.bellavia;

public final class PlaceholderImpl implements Tag4 {
}
