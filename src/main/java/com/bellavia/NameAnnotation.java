/*
 * Annotation kept at runtime that carries one string value, empty by default.
 */
package com.bellavia;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NameAnnotation {
    String value() default "";
}
