/*
 * Annotation kept at runtime, with one boolean value that is true when omitted.
 */
package com.bellavia;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FeatureFlag2 {
   boolean value() default true;
}
