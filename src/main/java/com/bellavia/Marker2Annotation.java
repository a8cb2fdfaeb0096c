/*
 * Annotation with no members and default retention, so it is kept in the class file but is not
 * visible through reflection at runtime.
 */
package com.bellavia;

public @interface Marker2Annotation {
}
