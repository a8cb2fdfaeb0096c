/*
 * Runtime-visible annotation carrying one FlagValue, which is TRUE unless given.
 */
package com.bellavia;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface BooleanFlag {
    FlagValue value() default FlagValue.TRUE;
}
