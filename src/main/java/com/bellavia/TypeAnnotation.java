/*
 * Annotation carrying a Class, retained at runtime so reflection can read it.
 */
package com.bellavia;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TypeAnnotation {

    Class value();
}
