/*
 * Runtime-visible annotation holding a class and a nullSafe flag, true by default.
 */
package com.bellavia;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Converter {
    Class value();

    boolean nullSafe() default true;
}
