/*
 * Declares an empty abstract class with no fields, methods or constructors.
 */
package com.bellavia;

public abstract class AbstractPlaceholder4 {
}
