/*
 * Annotation type with no elements and the default CLASS retention.
 */
package com.bellavia;

public @interface ReservedAnnotation {
}
