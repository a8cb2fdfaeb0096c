/*
 * Final class with no members; only its default constructor exists.
 */
package com.bellavia;

public final class ConstantsHolder {
}
