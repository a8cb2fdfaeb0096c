/*
 * Runtime-visible annotation holding one class value, which defaults to CharWriterBase.
 */
package com.bellavia;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TypeReference2 {
   Class value() default CharWriterBase.class;
}
