/*
 * A runtime-visible annotation giving Jackson null handling for a value and for its contents, each
 * defaulting to Nulls.DEFAULT.
 */
package com.bellavia;

import com.fasterxml.jackson.annotation.Nulls;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NullPolicy {
    Nulls contentNulls() default Nulls.DEFAULT;

    Nulls nulls() default Nulls.DEFAULT;

    String value() default "";
}
