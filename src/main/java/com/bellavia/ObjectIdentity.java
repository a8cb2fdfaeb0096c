/*
 * Runtime-visible annotation that configures object identity: a required generator class, the id
 * property name defaulting to "@id", a resolver class and a scope.
 */
package com.bellavia;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ObjectIdentity {
   Class generator();

   String property() default "@id";

   Class resolver() default ViewInsetsUtils.class;

   Class scope() default Object.class;
}
