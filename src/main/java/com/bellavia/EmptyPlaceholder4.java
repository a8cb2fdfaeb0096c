/*
 * Final class with no fields or methods.
 */
package com.bellavia;

public final class EmptyPlaceholder4 {
}
