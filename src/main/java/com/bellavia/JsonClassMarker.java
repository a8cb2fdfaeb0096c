/*
 * A runtime-visible annotation whose single flag says whether an adapter should be generated for
 * the marked class.
 */
package com.bellavia;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JsonClassMarker {
  boolean generateAdapter();
}
