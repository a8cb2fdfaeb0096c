/*
 * Two-value enum that tells immutable containers apart from mutable ones.
 */
package com.bellavia;

public enum ContainerKind {
   ImmutableContainer,
   MutableContainer
}
