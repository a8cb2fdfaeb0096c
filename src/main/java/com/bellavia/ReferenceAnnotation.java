/*
 * Annotation readable by reflection at run time, holding one string value that has a default.
 */
package com.bellavia;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ReferenceAnnotation {

    String value() default "defaultReference";
}
