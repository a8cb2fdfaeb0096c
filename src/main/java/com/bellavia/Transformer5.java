package com.bellavia;

/**
 * Declares a single method turning an AnnotatedAttribute into an arbitrary object.
 */
public interface Transformer5 {
   Object transform(AnnotatedAttribute attr);
}
