/*
 * Declares an empty final class with no fields, constructors or methods of its own.
 */
package com.bellavia;

public final class DestinationCompanion {
}
