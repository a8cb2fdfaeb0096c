/*
 * Final class with no fields or methods, only the implicit default constructor.
 */
package com.bellavia;

public final class Placeholder5 {
}
