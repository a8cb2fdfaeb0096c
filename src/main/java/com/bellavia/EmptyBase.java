/*
 * Abstract class with no fields or methods, so it cannot be instantiated directly.
 */
package com.bellavia;

public abstract class EmptyBase {
}
