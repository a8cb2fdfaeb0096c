/*
 * Annotation kept at run time so it is readable by reflection, with a value that defaults to true.
 */
package com.bellavia;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value=RetentionPolicy.RUNTIME)
public @interface RuntimeEnabled {
    public boolean value() default true;
}
