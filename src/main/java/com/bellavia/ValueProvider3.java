package com.bellavia;

/**
 * Single abstract method returning an untyped value, so it can be the target of a lambda.
 */
public interface ValueProvider3 {
   Object get();
}
