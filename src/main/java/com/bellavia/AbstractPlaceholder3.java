/*
 * Empty abstract base type with no members, so subclasses inherit only Object's behavior.
 */
package com.bellavia;

public abstract class AbstractPlaceholder3 {
}
