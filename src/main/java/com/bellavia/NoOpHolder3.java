/*
 * Final class with no fields or methods; it holds no state.
 */
package com.bellavia;

public final class NoOpHolder3 {
}
