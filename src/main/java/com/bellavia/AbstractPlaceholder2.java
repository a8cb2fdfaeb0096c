/*
 * Empty abstract base class with no members, so it carries only its type.
 */
package com.bellavia;

public abstract class AbstractPlaceholder2 {
}
