/*
 * Empty final class with no members, carrying no state or behavior.
 */
package com.bellavia;

public final class PlaceholderHolder2 {
}
