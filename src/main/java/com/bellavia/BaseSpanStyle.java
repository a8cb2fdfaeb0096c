/*
 * Abstract SectionObject subtype that adds no members of its own.
 */
package com.bellavia;

public abstract class BaseSpanStyle extends SectionObject {
}
