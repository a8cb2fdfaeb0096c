/*
 * Declares an abstract subclass of AlphaModifiers that adds no members of its own.
 */
package com.bellavia;

public abstract class AbstractRecord extends AlphaModifiers {
}
