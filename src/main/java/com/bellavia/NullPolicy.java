package com.bellavia;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * runtime retention lets this be read by reflection; every element has a default
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface NullPolicy {
    NullValueMode contentNulls() default NullValueMode.DEFAULT;

    NullValueMode nulls() default NullValueMode.DEFAULT;

    String value() default "";
}
