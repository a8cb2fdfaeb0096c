/*
 * Runtime-visible annotation carrying one discriminator string, which can be read through
 * reflection; no target restriction is declared.
 */
package com.bellavia;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TypeDiscriminator {
    String discriminator();
}
