/*
 * Runtime-retained annotation holding a required value and an optional namespace, which defaults
 * to the empty string.
 */
package com.bellavia;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NamespacedValue {
    String namespace() default "";

    String value();
}
