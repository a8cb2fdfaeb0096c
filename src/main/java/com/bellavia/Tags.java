/*
 * Annotation kept at runtime that carries a list of string tags, empty by default.
 */
package com.bellavia;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Tags {
    String[] value() default {};
}
