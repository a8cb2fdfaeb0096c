/*
 * Declares an empty abstract base class with no members of its own.
 */
package com.bellavia;

public abstract class AbstractNode {
}
